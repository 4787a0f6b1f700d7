package unnamed

/** Desktop renderer of the Yangyangyang 4x6 super widget. */
class SuperYangyangyangAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : SuperDetailWidgetAdapter(appWidgetId, widgetInfo)
