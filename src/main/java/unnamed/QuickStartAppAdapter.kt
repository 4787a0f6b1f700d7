package unnamed

/** Desktop renderer of the Alipay or WeChat quick-start widget. */
class QuickStartAppAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : EditPreviewWidgetAdapter(appWidgetId, widgetInfo)
