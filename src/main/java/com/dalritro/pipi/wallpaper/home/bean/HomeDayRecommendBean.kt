package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/** Today's recommendation on the home list: its text and its wallpapers. */
@Keep
class HomeDayRecommendBean {
    var dayStr: String = ""
    var recommendDoc: String = ""
    var wallpaperList: ArrayList<WallPaperBean>? = null
}
