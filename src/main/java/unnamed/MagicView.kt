package unnamed

import com.dalritro.pipi.wallpaper.home.bean.MagicBean

/** A paged list of magic effects, fed by HomePresenter.requestMagicList. */
interface MagicView {
    fun loadPage()
    fun showMagicList(items: ArrayList<MagicBean>)
    fun onLoadError(errorCode: Int)
}
