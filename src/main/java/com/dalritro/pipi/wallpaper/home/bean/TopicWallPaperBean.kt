package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

@Keep
class TopicWallPaperBean {
    var alreadyConcern: Boolean = false
    var concernCount = ""
    var id: Int = 0
    var tagName = ""
    var tagDes = ""
    var bgImgUrl = ""
    var wallpaperList: ArrayList<WallPaperBean>? = null
}
