package unnamed

/** Desktop renderer of the Caihui 4x6 super widget. */
class SuperCaihuiAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : SuperDetailWidgetAdapter(appWidgetId, widgetInfo)
