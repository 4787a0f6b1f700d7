package unnamed

/** Desktop renderer of the Apple Watch style widget. */
class AppleWatchAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : EditPreviewWidgetAdapter(appWidgetId, widgetInfo)
