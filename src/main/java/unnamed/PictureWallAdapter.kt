package unnamed

/** Desktop renderer of the photo wall widget. */
class PictureWallAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : EditPreviewWidgetAdapter(appWidgetId, widgetInfo)
