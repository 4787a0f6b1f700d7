package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** A paged wallpaper list that [WallpaperListLoader] fills. */
interface WallpaperListView {
    fun onWallpapersLoaded(wallPaperBeans: ArrayList<WallPaperBean>)

    /** The page [page] failed to load. */
    fun onLoadError(page: Int)
}
