package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** One result list of the search page: a page of found wallpapers, or the failure's code. */
interface SearchListView {
    fun onSearchResult(list: ArrayList<WallPaperBean>, searchTime: String)

    fun onLoadFailed(errorCode: Int)
}
