/*
 * Holds the editable look of a clock widget (text colour, background, alpha and 12/24-hour mode)
 * and builds the starting values for a given widget type. fromWidgetType compares the widget's
 * string code with WidgetType codes. For the listed clock styles it returns a new config whose
 * background is an image resource. Any other code gets the colour-based defaults.
 * ClockWeatherConfig extends this class and keeps its constructor defaults, and every field is a
 * var so an editor can change it after creation.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

import unnamed.StringDecoder

@Keep
open class ClockCustomConfig(
    var textColor: ColorBean = ColorBean.fromColor(Color.BLACK),//文本颜色
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromColor(StringDecoder.decode("DldWVF5fUQ==")),//背景
    var alpha: Int = 100,
    //是否为24小时制
    var is24HourFormat: Boolean = true,
) {

    companion object {
        /**
         * Every branch leaves is24HourFormat at its default of true and sets alpha to 100, so only
         * the text colour and background differ between types; a new clock code must be added
         * here, or it falls through to the else defaults.
         */
        fun fromWidgetType(widgetType: String) =
            when (widgetType) {
                WidgetType.Clock_Kulomi_22.code ->
                    ClockCustomConfig(
                        textColor = ColorBean.fromColor(Color.WHITE),
                        backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.bg_widget_kulomi_clock_22_1),
                        alpha = 100,
                    )
                WidgetType.Clock_Kulomi_42.code ->
                    ClockCustomConfig(
                        textColor = ColorBean.fromColor(Color.WHITE),
                        backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.bg_widget_kulomi_clock_42_1),
                        alpha = 100,
                    )
                // One branch covers three sizes, and the inner when picks the matching image:
                // Simple_44 gives bg_widget_simple_clock_44_1, while Simple_22 reaches the inner
                // else and gets the 22 image.
                WidgetType.Clock_Simple_22.code,
                WidgetType.Clock_Simple_42.code,
                WidgetType.Clock_Simple_44.code
                ->
                    ClockCustomConfig(
                        textColor = ColorBean.fromColor(Color.parseColor(StringDecoder.decode("DgcGBX14Aw=="))),
                        backgroundColor = BackgroundColorChoose.fromResId(
                            when (widgetType) {
                                WidgetType.Clock_Simple_42.code -> R.mipmap.bg_widget_simple_clock_42_1
                                WidgetType.Clock_Simple_44.code -> R.mipmap.bg_widget_simple_clock_44_1
                                else -> R.mipmap.bg_widget_simple_clock_22_1
                            }
                        ),
                        alpha = 100,
                    )
                // As with the simple clocks, Vitality_42 selects its 42 image, and Vitality_22
                // falls to the inner else for the 22 image.
                WidgetType.Clock_Vitality_22.code, WidgetType.Clock_Vitality_42.code ->
                    ClockCustomConfig(
                        textColor = ColorBean.fromColor(Color.WHITE),
                        backgroundColor = BackgroundColorChoose.fromResId(
                            when (widgetType) {
                                WidgetType.Clock_Vitality_42.code -> R.mipmap.bg_widget_vitality_clock_42_1
                                else -> R.mipmap.bg_widget_vitality_clock_22_1
                            }
                        ),
                        alpha = 100,
                    )
                else ->
                    ClockCustomConfig(
                        textColor = ColorBean.fromColor(Color.BLACK),
                        backgroundColor = BackgroundColorChoose.fromColor(StringDecoder.decode("DldWVF5fUQ==")),
                        alpha = 100,
                    )
            }
    }
}
