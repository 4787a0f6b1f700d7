package unnamed

import com.dalritro.pipi.wallpaper.home.bean.PopularRecommendBean

interface PopularRecommendView: ErrorCallback2 {
    fun onPopularRecommendLoaded(bean: PopularRecommendBean)
}
