package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** The Mine page's row of wallpapers already set, filled by [MinePresenter.loadData]. */
interface MineHasSetView {
    fun onDataLoaded(list: ArrayList<WallPaperBean>)

    fun onRequestFailed(code: Int)
}
