package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import unnamed.MultiTypeItem

@Keep
class TagGroupBean constructor(override val itemType: Int = 0) : MultiTypeItem {
    var id: Int = 0
    var name: String? = ""
    var list: ArrayList<WallPaperBean>? = null
}
