package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/**
 * A page that lists wallpapers, as a presenter feeds it: a page of wallpapers, or the failure's code.
 * The pages name these two members in several ways; each overrides the names it uses.
 */
interface WallPaperListView {
    fun showWallPaperList(list: ArrayList<WallPaperBean>) {}

    fun onLoadFinished(code: Int) {}

    fun showWallPapers(list: ArrayList<WallPaperBean>) {}

    fun onLoadResult(list: ArrayList<WallPaperBean>) {}

    fun onDataLoaded(data: ArrayList<WallPaperBean>) {}

    fun onLoadError(code: Int) {}

    fun onWallPapersLoaded(list: ArrayList<WallPaperBean>) {}

    fun onLoadFailed(code: Int) {}

    fun onRequestFinished(code: Int) {}
}
