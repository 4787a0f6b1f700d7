package unnamed

/** Desktop renderer of the comic style 4x6 super widget. */
class SuperComicStyleAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : SuperDetailWidgetAdapter(appWidgetId, widgetInfo)
