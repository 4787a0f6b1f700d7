/*
 * Holds the editable settings of a smart panel: an avatar, a custom text entry, text colour,
 * background and alpha. Each is a mutable property with a default value. Unlike the weather
 * config, it has no superclass, so it keeps its own colour and alpha fields.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.CustomAvatarEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.StringDecoder

/**
 * The avatar defaults to the resource name from CustomAvatarEnum.Default, with itemType 1.
 */
@Keep
class XPanelSmartConfig(
    var avatar: EditConfig.CustomAvatar = EditConfig.CustomAvatar(
        StringDecoder.decode("yJWE17u2"),
        CustomAvatarBean(
            resName = CustomAvatarEnum.Default.resName,
            itemType = 1
        )
    ),
    var text: EditConfig.CustomText = EditConfig.CustomText(
        StringDecoder.decode("yoq01oOP0aG31JSl"),
        StringDecoder.decode("ZVgc1oOz0pOZ2pOs1LWx3omj0YuT05aQ1aGe1oqp"), 15
    ),
    var textColor: ColorBean = ColorBean.fromColor(
        Color.parseColor(StringDecoder.decode("DldWdH5/BQAJ")
        ),
    ),
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromResId(
        android.R.color.transparent
    ),
    var alpha: Int = 100
) {
    companion object {
        /**
         * Every property falls back to its constructor default.
         */
        fun createDefault(): XPanelSmartConfig {
            return XPanelSmartConfig()
        }
    }
}
