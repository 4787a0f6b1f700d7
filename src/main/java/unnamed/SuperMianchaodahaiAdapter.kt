package unnamed

/** Desktop renderer of the Mianchaodahai 4x6 super widget. */
class SuperMianchaodahaiAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : SuperDetailWidgetAdapter(appWidgetId, widgetInfo)
