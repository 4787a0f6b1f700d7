package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/** The popular recommendation: the wallpapers the server recommends now, most popular first. */
@Keep
class PopularRecommendBean {
    var wallpaperList: ArrayList<WallPaperBean>? = null
}
