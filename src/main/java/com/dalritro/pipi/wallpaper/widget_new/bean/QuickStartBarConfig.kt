/*
 * Holds a quick-start bar's settings: the app entries it shows, a text color, a background choice
 * and an alpha value. The companion builds a starting configuration from a widget type code by
 * comparing it with three WidgetType codes. All four branches share the same text color,
 * background and an alpha of 100, and differ only in which AppEnum entries fill barItems, and in
 * what order. A code that matches none of the three falls through to the four-entry list.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum

import unnamed.StringDecoder

/**
 * All fields are var, so callers can change a built configuration in place.
 */
@Keep
data class QuickStartBarConfig(
    var barItems: List<QuickStartApp4DbBean>,
    var textColor: ColorBean,
    var backgroundColor: BackgroundColorChoose,
    var alpha: Int
) {

    companion object {
        // Default bar configuration for the given widget type code
        fun fromWidgetType(widgetType: String): QuickStartBarConfig {
            // Codes are compared with ==, which in Kotlin compares string content;
            // Quick_Start_Bar_12 gets a single WEI_XIN entry.
            return if (widgetType == WidgetType.Quick_Start_Bar_12.code) {
                QuickStartBarConfig(
                    barItems = listOf(
                        QuickStartApp4DbBean(AppEnum.WEI_XIN.appPackage, AppEnum.WEI_XIN.appName)
                    ),
                    textColor = ColorBean.fromColor(Color.parseColor(StringDecoder.decode("DgIDAQsKBA=="))),
                    backgroundColor = BackgroundColorChoose.fromColor(StringDecoder.decode("DldWVF5fUQ==")),
                    alpha = 100
                )
            } else if (widgetType == WidgetType.Quick_Start_Bar_21.code) {
                // Quick_Start_Bar_21 gets a single KUAI_SHOU entry, and its colors are decoded
                // from the same strings as every other branch.
                QuickStartBarConfig(
                    barItems = listOf(
                        QuickStartApp4DbBean(AppEnum.KUAI_SHOU.appPackage, AppEnum.KUAI_SHOU.appName)
                    ),
                    textColor = ColorBean.fromColor(Color.parseColor(StringDecoder.decode("DgIDAQsKBA=="))),
                    backgroundColor = BackgroundColorChoose.fromColor(StringDecoder.decode("DldWVF5fUQ==")),
                    alpha = 100
                )
            } else if (widgetType == WidgetType.Quick_Start_Bar_22.code) {
                // Quick_Start_Bar_22 gets three entries in the order WEI_XIN, WANG_YI_YUN_YIN_YUE,
                // WEI_BO, and barItems keeps that order.
                QuickStartBarConfig(
                    barItems = listOf(
                        QuickStartApp4DbBean(AppEnum.WEI_XIN.appPackage, AppEnum.WEI_XIN.appName),
                        QuickStartApp4DbBean(AppEnum.WANG_YI_YUN_YIN_YUE.appPackage, AppEnum.WANG_YI_YUN_YIN_YUE.appName),
                        QuickStartApp4DbBean(AppEnum.WEI_BO.appPackage, AppEnum.WEI_BO.appName)
                    ),
                    textColor = ColorBean.fromColor(Color.parseColor(StringDecoder.decode("DgIDAQsKBA=="))),
                    backgroundColor = BackgroundColorChoose.fromColor(StringDecoder.decode("DldWVF5fUQ==")),
                    alpha = 100
                )
            } else {
                // Every other code lands here: the three entries of the previous branch, with
                // KUAI_SHOU added at the end.
                QuickStartBarConfig(
                    barItems = listOf(
                        QuickStartApp4DbBean(AppEnum.WEI_XIN.appPackage, AppEnum.WEI_XIN.appName),
                        QuickStartApp4DbBean(AppEnum.WANG_YI_YUN_YIN_YUE.appPackage, AppEnum.WANG_YI_YUN_YIN_YUE.appName),
                        QuickStartApp4DbBean(AppEnum.WEI_BO.appPackage, AppEnum.WEI_BO.appName),
                        QuickStartApp4DbBean(AppEnum.KUAI_SHOU.appPackage, AppEnum.KUAI_SHOU.appName)
                    ),
                    textColor = ColorBean.fromColor(Color.parseColor(StringDecoder.decode("DgIDAQsKBA=="))),
                    backgroundColor = BackgroundColorChoose.fromColor(StringDecoder.decode("DldWVF5fUQ==")),
                    alpha = 100
                )
            }
        }

    }
}
