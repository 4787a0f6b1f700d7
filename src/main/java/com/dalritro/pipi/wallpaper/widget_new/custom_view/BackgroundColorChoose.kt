package com.dalritro.pipi.wallpaper.widget_new.custom_view

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import unnamed.StringDecoder

@Keep
class BackgroundColorChoose(var index: Int, override val itemType: Int = -1) : MultiItemEntity {
    var color: String? = StringDecoder.decode("")
    var resId = -1
    var filePath: String? = ""

    companion object {
        fun fromColor(color: String): BackgroundColorChoose {
            val item = BackgroundColorChoose(-1, -1)
            item.color = color
            return item
        }

        fun fromResId(resId: Int): BackgroundColorChoose {
            val item = BackgroundColorChoose(-1, -1)
            item.resId = resId
            return item
        }
    }

    override fun toString() =
        StringDecoder.decode("") + index +
            StringDecoder.decode("") + itemType +
            StringDecoder.decode("") + color +
            StringDecoder.decode("") + resId +
            StringDecoder.decode("") + filePath + ")"

}
