package unnamed

import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo

/** A list whose header shows today's recommendation text. */
interface RecommendHeaderView {
    fun showRecommendInfo(info: HomeDayRecommendInfo)
}
