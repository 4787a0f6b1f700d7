package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.StringDecoder

@Keep
class CategoryBean : Serializable {
    var name: String? = ""
    var id: Int = 0
    var parentId: Int = 0
    var wallpaperType: Int = 0
    var defaultShow: Boolean = false
    var beforeIcon: String? = ""
    var code: String? = ""
    var tabPos: Int = 0

    override fun toString(): String {
        return StringDecoder.decode("") + name +
                StringDecoder.decode("") + id +
                StringDecoder.decode("") + parentId +
                StringDecoder.decode("") + wallpaperType +
                StringDecoder.decode("") + defaultShow +
                StringDecoder.decode("") + beforeIcon +
                StringDecoder.decode("") + code +
                StringDecoder.decode("") + tabPos + ")"
    }
}
