package unnamed

/** Desktop renderer of the memorial day widget. */
class MemorialAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : EditPreviewWidgetAdapter(appWidgetId, widgetInfo)
