package unnamed

import com.dalritro.pipi.wallpaper.home.bean.GravityBean

/** The gravity wallpaper screen's list, fed by HomePresenter.loadGravityList. */
interface GravityListView {
    fun onDataLoaded(list: ArrayList<GravityBean>)
    fun onLoadError(code: Int)
}
