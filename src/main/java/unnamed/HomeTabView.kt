package unnamed

import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** A page with one home tab's wallpaper list, as the home presenter feeds it. */
interface HomeTabView {
    fun performHomeTabListData(wallPapers: ArrayList<WallPaperBean>)

    fun onLoadFailed(errCode: Int)

    fun showDayRecommend(info: HomeDayRecommendInfo)
}
