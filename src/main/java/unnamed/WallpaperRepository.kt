package unnamed

/** 功能入口小组件展示的壁纸条目 */
object WallpaperRepository {
    private val items = ArrayList<WallpaperItem>()

    fun getItems(): ArrayList<WallpaperItem> = synchronized(items) { ArrayList(items) }

    fun getItemCount(): Int = synchronized(items) { items.size }

    fun setItems(list: List<WallpaperItem>) {
        synchronized(items) {
            items.clear()
            items.addAll(list)
        }
    }

    /** 换一批：把第一条移到最后 */
    fun rotate() {
        synchronized(items) {
            if (items.size > 1) items.add(items.removeAt(0))
        }
    }
}
