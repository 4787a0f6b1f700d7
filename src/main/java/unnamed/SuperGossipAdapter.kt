package unnamed

/** Desktop renderer of the gossip 4x6 super widget. */
class SuperGossipAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : SuperDetailWidgetAdapter(appWidgetId, widgetInfo)
