package unnamed

/** Desktop renderer of the cartoon bear 4x6 super widget. */
class SuperCartoonbearAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : SuperDetailWidgetAdapter(appWidgetId, widgetInfo)
