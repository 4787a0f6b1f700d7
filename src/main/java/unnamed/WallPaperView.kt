package unnamed

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** A view of a short row of wallpapers (today's recommendation). */
interface WallPaperView {
    fun showWallPapers(list: ArrayList<WallPaperBean>)

    fun onPositionSelected(position: Int)
}
