package unnamed

/** 功能入口小组件上展示的一张壁纸 */
data class WallpaperItem(
    var imgUrl: String? = null
)
