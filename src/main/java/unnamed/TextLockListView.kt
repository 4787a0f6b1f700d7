package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** The text lock list screen, told by HomePresenter.requestTextLockList how a page request ended. */
interface TextLockListView {
    fun performTextLockListData(list: ArrayList<WallPaperBean>)

    fun performTextLockListError(failType: Int)
}
