package unnamed

/** Desktop renderer of the quasi-object 4x6 super widget. */
class SuperQuasiObjectAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : SuperDetailWidgetAdapter(appWidgetId, widgetInfo)
