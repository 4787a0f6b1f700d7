package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.utils.ShakeAvatarEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.StringDecoder

/**
 * Description: 摇摇头像小组件默认数据
 *
 */
@Keep
class ShakeAvatarConfig(
        // 头像
        var avatar: EditConfig.CustomAvatar = EditConfig.CustomAvatar(
                StringDecoder.decode(""),
                CustomAvatarBean(
                        resName = ShakeAvatarEnum.Type1.resName,
                        itemType = 1
                )
        ),
        // 背景颜色
        backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromResId(
                R.mipmap.bg_widget_crativity_shake_avatar_1
        ),
        // 透明度
        alpha:Int = 100
) : CreativityConfig(backgroundColor,alpha) {
        companion object {
                fun forWidgetType(widgetType: String): ShakeAvatarConfig {
                        return when (widgetType) {
                                else -> ShakeAvatarConfig()
                        }
                }
        }
}
