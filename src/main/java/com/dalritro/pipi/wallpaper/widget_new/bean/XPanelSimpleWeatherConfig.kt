/*
 * Holds the editable settings of a simple weather panel: a mutable weather area, plus text colour,
 * background and alpha that are passed up to XPanelConfig. The companion factory picks the
 * starting values from a widget code.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.StringDecoder

@Keep
class XPanelSimpleWeatherConfig(
    var customArea: EditConfig.CustomAreaWeather = EditConfig.CustomAreaWeather(LocationBean.default()),
    textColor: ColorBean = ColorBean.fromColor(Color.WHITE),
    backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromColor(StringDecoder.decode("DldWAHoLcgQF")),
    alpha: Int = 100,
) : XPanelConfig(textColor, backgroundColor, alpha) {

    companion object {
        /**
         * Only the XPanel_Simple_Weather_42 code builds its weather area with the extra argument
         * 4. Any other code, including an unknown one, gets the all-default constructor.
         */
        fun createForWidgetCode(widgetCode: String): XPanelSimpleWeatherConfig {
            return when (widgetCode) {
                WidgetType.XPanel_Simple_Weather_42.code -> {
                    XPanelSimpleWeatherConfig(
                        customArea = EditConfig.CustomAreaWeather(
                            LocationBean.default(), 4
                        )
                    )
                }
                else -> XPanelSimpleWeatherConfig()
            }
        }
    }
}
