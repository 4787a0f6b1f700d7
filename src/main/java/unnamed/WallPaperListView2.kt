package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** A plain wallpaper list page: each page of wallpapers, or the failure code. */
interface WallPaperListView2 {
    fun onDataLoaded(list: ArrayList<WallPaperBean>)

    fun onRefreshError(code: Int)
}
