package unnamed

import com.dalritro.pipi.wallpaper.home.bean.LandingBean

/** A page of landing wallpapers, fed by HomePresenter.loadLandingList. */
interface LandingItemCallback {
    fun onListLanding(messageListData: ArrayList<LandingBean>)
    fun onLoadError(errorCode: Int)
}
