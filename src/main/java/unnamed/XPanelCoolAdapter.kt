package unnamed

/** Desktop renderer of the X-Panel cool widget. */
class XPanelCoolAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : EditPreviewWidgetAdapter(appWidgetId, widgetInfo)
