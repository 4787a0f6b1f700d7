/*
 * Describes a voice-widget avatar whose itemType tells a multi-type list adapter which layout to
 * use. Each setter changes itemType together with the two source fields, so that type and data
 * stay consistent.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
class DesktopAudioAvatarBean(
    var filePath: String = "",
    var resName: String = "",
    override var itemType: Int,
) : MultiItemEntity {


    /**
     * 0:图片头像
     * 1:预设头像
     * 2:其他资源
     * -1:无头像
     */

    /**图片本地*/
    fun picture(filePath: String) {
        // Clearing resName here and filePath in otherResource leaves only the field that matches
        // the new type set.
        this@DesktopAudioAvatarBean.itemType = 0
        this@DesktopAudioAvatarBean.filePath = filePath
        this@DesktopAudioAvatarBean.resName = ""
    }

    /**不可用*/
    fun disable() {
        // Only the type changes, so filePath and resName keep their earlier values after
        // disabling.
        this@DesktopAudioAvatarBean.itemType = -1
    }

    /**默认头像*/
    fun defaultAvatar(filePath: String, resName: String) {
        this@DesktopAudioAvatarBean.itemType = 1
        this@DesktopAudioAvatarBean.filePath = filePath
        this@DesktopAudioAvatarBean.resName = resName
    }

    /**其他资源*/
    fun otherResource(resName: String) {
        this@DesktopAudioAvatarBean.itemType = 2
        this@DesktopAudioAvatarBean.filePath = ""
        this@DesktopAudioAvatarBean.resName = resName
    }
}
