package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

import unnamed.StringDecoder

/**
 * Description: 快捷启动支付宝与微信小组件配置默认数据
 */
@Keep
data class QuickStartCustomConfig(
        // 文字颜色
        var textColor:  ColorBean,
        // 背景颜色
        var backgroundColor: BackgroundColorChoose,
        // 透明度
        var alpha:Int
) {
        companion object {
                fun forWidgetType(widgetType: String): QuickStartCustomConfig = when (widgetType) {
                        WidgetType.Quick_Start_Alipay_22.code,
                        WidgetType.Quick_Start_Alipay_42.code,
                        WidgetType.Quick_Start_Alipay_44.code -> QuickStartCustomConfig(
                                textColor = ColorBean.fromColor(
                                        Color.WHITE
                                ),
                                backgroundColor = BackgroundColorChoose.fromColor(
                                        StringDecoder.decode(
                                                ""
                                        )
                                ),
                                alpha = 100
                        )

                        WidgetType.Quick_Start_WeChat_22.code,
                        WidgetType.Quick_Start_WeChat_42.code,
                        WidgetType.Quick_Start_WeChat_44.code -> QuickStartCustomConfig(
                                textColor = ColorBean.fromColor(
                                        Color.WHITE
                                ),
                                backgroundColor = BackgroundColorChoose.fromColor(
                                        StringDecoder.decode(
                                                ""
                                        )
                                ),
                                alpha = 100
                        )
                        else -> QuickStartCustomConfig(
                                ColorBean.fromColor(
                                        Color.BLACK
                                ),
                                backgroundColor = BackgroundColorChoose.fromColor(
                                        StringDecoder.decode(
                                                ""
                                        )
                                ),
                                alpha = 100
                        )
                }
        }
}
