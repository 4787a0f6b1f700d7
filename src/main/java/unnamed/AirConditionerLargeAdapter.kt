package unnamed

/** Desktop renderer of the 4x2 air conditioner widget. */
class AirConditionerLargeAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : EditPreviewWidgetAdapter(appWidgetId, widgetInfo)
