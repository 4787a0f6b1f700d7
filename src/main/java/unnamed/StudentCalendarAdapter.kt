package unnamed

/** Desktop renderer of the student calendar widget. */
class StudentCalendarAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : EditPreviewWidgetAdapter(appWidgetId, widgetInfo)
