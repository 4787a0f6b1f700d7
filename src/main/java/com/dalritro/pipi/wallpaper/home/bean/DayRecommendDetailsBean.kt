package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import unnamed.MultiTypeItem
import java.util.ArrayList

@Keep
class DayRecommendDetailsBean(var type: Int = 0) : MultiTypeItem {

    val yyyyStr: String? = null
    var tagDes: String? = null
    var dayStr: String? = null
    val ddStr: String? = null
    val mmStr: String? = null

    var wallpaperList: ArrayList<WallPaperBean>? = null

    override val itemType: Int
        get() = type
}
