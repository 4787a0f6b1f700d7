package unnamed

/** Desktop renderer of the 2x2 air conditioner widget. */
class AirConditionerAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : EditPreviewWidgetAdapter(appWidgetId, widgetInfo)
