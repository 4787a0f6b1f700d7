package unnamed

/** Desktop renderer of the vertical album widget. */
class PictureVertailAlbumAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : EditPreviewWidgetAdapter(appWidgetId, widgetInfo)
