package unnamed

/** Desktop renderer of the Weiniwu 4x6 super widget. */
class SuperWeiniwuAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : SuperDetailWidgetAdapter(appWidgetId, widgetInfo)
