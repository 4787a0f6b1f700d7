package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** One category's wallpaper list: each page of wallpapers, or the failure code. */
interface WallpaperListCallback {
    fun onWallpapersLoaded(list: ArrayList<WallPaperBean>)

    fun onLoadFailed(errorCode: Int)
}
