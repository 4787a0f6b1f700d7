package unnamed

import com.dalritro.pipi.wallpaper.home.bean.GravityBean

/** The Mine page's row of 3D wallpapers already set, filled by [MinePresenter.load3DData]. */
interface MineHasSet3DView {
    fun onDataLoaded(list: ArrayList<GravityBean>)

    fun onRequestFailed(code: Int)
}
