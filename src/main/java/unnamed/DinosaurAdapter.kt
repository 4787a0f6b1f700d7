package unnamed

/** Desktop renderer of the dinosaur widget. */
class DinosaurAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : EditPreviewWidgetAdapter(appWidgetId, widgetInfo)
