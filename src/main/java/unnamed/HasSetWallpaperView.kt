package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** One page of the has-set history, filled by [MinePresenter.loadWallpapers]. */
interface HasSetWallpaperView {
    fun onDataLoaded(listData: ArrayList<WallPaperBean>)

    fun onLoadError(erroCode: Int)
}
