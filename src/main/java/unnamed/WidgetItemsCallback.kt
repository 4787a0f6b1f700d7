package unnamed

/** Receives the stored widgets of a category. */
interface WidgetItemsCallback {
    fun onItemsLoaded(list: ArrayList<WidgetInfo>)
}
