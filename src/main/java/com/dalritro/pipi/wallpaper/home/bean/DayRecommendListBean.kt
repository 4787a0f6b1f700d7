package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/** One page of the day recommendations, newest day first. */
@Keep
class DayRecommendListBean {
    var list: ArrayList<DayRecommendDetailsBean>? = null
}
