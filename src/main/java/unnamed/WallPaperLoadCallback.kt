package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** Hears the pages of the user's own wallpapers that [DataLoader] loads. */
interface WallPaperLoadCallback {
    fun onWallPapersLoaded(list: ArrayList<WallPaperBean>)

    fun onLoadError(code: Int)
}
