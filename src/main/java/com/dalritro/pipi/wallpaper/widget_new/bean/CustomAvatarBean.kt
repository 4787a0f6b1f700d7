package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * An avatar choice whose itemType selects the source: 0 a picked picture ([filePath]), 1 a preset
 * resource ([resName], [resId]), -1 no avatar.
 */
@Keep
class CustomAvatarBean(
    var filePath: String = "",
    var resName: String = "",
    var resId: Int = 0,
    override var itemType: Int = 1
) : MultiItemEntity {

    fun picture(filePath: String) {
        itemType = 0
        this.filePath = filePath
        resName = ""
    }

    fun disable() {
        itemType = -1
    }

    fun otherResource(resName: String) {
        itemType = 1
        filePath = ""
        this.resName = resName
    }
}
