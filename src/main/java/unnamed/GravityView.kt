package unnamed

import com.dalritro.pipi.wallpaper.home.bean.GravityBean

/** A paged list of gravity wallpapers, fed by HomePresenter.loadPage(page). */
interface GravityView {
    fun loadPage()
    fun onListLoaded(list: ArrayList<GravityBean>)
    fun onLoadError(errorCode: Int)
}
