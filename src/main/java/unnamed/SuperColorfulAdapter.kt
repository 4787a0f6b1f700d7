package unnamed

/** Desktop renderer of the colorful 4x6 super widget. */
class SuperColorfulAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : SuperDetailWidgetAdapter(appWidgetId, widgetInfo)
