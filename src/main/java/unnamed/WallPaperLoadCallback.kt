package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** Hears the pages of a sorted wallpaper list that [DataLoader] loads. */
interface WallPaperLoadCallback {
    fun onWallPapersLoaded(list: ArrayList<WallPaperBean>)

    fun onLoadError(code: Int)
}
