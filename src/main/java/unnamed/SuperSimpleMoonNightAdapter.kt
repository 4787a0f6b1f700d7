package unnamed

/** Desktop renderer of the moon night 4x6 super widget. */
class SuperSimpleMoonNightAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : SuperDetailWidgetAdapter(appWidgetId, widgetInfo)
