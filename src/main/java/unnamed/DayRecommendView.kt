package unnamed

import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean

/** The day recommendations page: each page of days, or the failure code. */
interface DayRecommendView {
    fun showDayList(homeBean: DayRecommendListBean)

    fun showLoadError(loadSataus: Int)
}
