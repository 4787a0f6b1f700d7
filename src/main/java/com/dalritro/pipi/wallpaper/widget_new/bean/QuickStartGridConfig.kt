package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnNumBean
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.StringDecoder

/**
 * Description: 快捷启动小组件默认数据
 */
@Keep
data class QuickStartGridConfig(
        // 文字颜色
        var textColor:  ColorBean,
        // 背景颜色
        var backgroundColor: BackgroundColorChoose,
        // 透明度
        var alpha:Int,
        // 图标列数
        var iconColumnNum: IconColumnNumBean,
        //图标圆角
        var iconCorner: EditConfig.IconCorner,
        //应用列表.
        var appList: List<QuickStartApp4DbBean>
) {

        companion object {
                fun forWidgetType(widgetType: String): QuickStartGridConfig {
                        return when (widgetType) {
                                WidgetType.Quick_Start_Grid_22.code -> QuickStartGridConfig(
                                        textColor = ColorBean.fromColor(
                                                Color.WHITE
                                        ),
                                        backgroundColor = BackgroundColorChoose.fromColor(
                                                StringDecoder.decode(
                                                        ""
                                                )
                                        ),
                                        alpha = 100,
                                        iconColumnNum = IconColumnNumBean(2, 2, 4),
                                        iconCorner = EditConfig.IconCorner(),
                                        appList = QuickStartWidgetHelper.getAllAppWidgetBeans()
                                )
                                WidgetType.Quick_Start_Grid_42.code -> QuickStartGridConfig(
                                        textColor = ColorBean.fromColor(
                                                Color.WHITE
                                        ),
                                        backgroundColor = BackgroundColorChoose.fromColor(
                                                StringDecoder.decode(
                                                        ""
                                                )
                                        ),
                                        alpha = 100,
                                        iconColumnNum = IconColumnNumBean(5, 4, 6),
                                        iconCorner = EditConfig.IconCorner(),
                                        appList = QuickStartWidgetHelper.getAllAppWidgetBeans()
                                )
                                WidgetType.Quick_Start_Grid_44.code -> QuickStartGridConfig(
                                        textColor = ColorBean.fromColor(
                                                Color.WHITE
                                        ),
                                        backgroundColor = BackgroundColorChoose.fromColor(
                                                StringDecoder.decode(
                                                        ""
                                                )
                                        ),
                                        alpha = 100,
                                        iconColumnNum = IconColumnNumBean(5, 5, 5),
                                        iconCorner = EditConfig.IconCorner(),
                                        appList = QuickStartWidgetHelper.getAllAppWidgetBeans()
                                )
                                else ->  QuickStartGridConfig(
                                        textColor = ColorBean.fromColor(
                                                Color.WHITE
                                        ),
                                        backgroundColor = BackgroundColorChoose.fromColor(
                                                StringDecoder.decode(
                                                        ""
                                                )
                                        ),
                                        alpha = 100,
                                        iconColumnNum = IconColumnNumBean(),
                                        iconCorner = EditConfig.IconCorner(),
                                        appList = QuickStartWidgetHelper.getAllAppWidgetBeans()
                                )
                        }
                }
        }
}
