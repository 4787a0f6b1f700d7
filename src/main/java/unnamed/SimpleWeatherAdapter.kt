package unnamed

/** Desktop renderer of the simple weather widget. */
class SimpleWeatherAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : EditPreviewWidgetAdapter(appWidgetId, widgetInfo)
