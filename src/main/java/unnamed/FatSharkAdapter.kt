package unnamed

/** Desktop renderer of the fat shark widget. */
class FatSharkAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : EditPreviewWidgetAdapter(appWidgetId, widgetInfo)
