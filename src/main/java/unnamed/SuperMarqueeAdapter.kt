package unnamed

/** Desktop renderer of the marquee 4x6 super widget. */
class SuperMarqueeAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : SuperDetailWidgetAdapter(appWidgetId, widgetInfo)
