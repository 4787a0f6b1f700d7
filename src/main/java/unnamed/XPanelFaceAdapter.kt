package unnamed

/** Desktop renderer of the X-Panel face and battery widget. */
class XPanelFaceAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : EditPreviewWidgetAdapter(appWidgetId, widgetInfo)
