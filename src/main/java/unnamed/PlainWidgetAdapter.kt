package unnamed

/** A desktop widget of a type that has no look of its own: it shows the default layout. */
class PlainWidgetAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : DefaultWidgetAdapter(appWidgetId, widgetInfo)
