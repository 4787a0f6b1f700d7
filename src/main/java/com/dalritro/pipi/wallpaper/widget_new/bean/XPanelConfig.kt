/*
 * Holds the text colour, background and alpha shared by XPanel widgets. The class is open so that
 * subclasses such as XPanelAppleWatchConfig can add fields while passing these three up.
 * createForCode maps a widget code to a preset by comparing it against WidgetType codes in order,
 * and the first match wins. Backgrounds come either from a colour string through fromColor or from
 * a drawable resource through fromResId.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.StringDecoder

/**
 * Description: XPanel 的配置
 */
@Keep
open class XPanelConfig(
    var textColor: ColorBean = ColorBean.fromColor(Color.BLACK),
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromResId(
        Color.WHITE),
    var alpha: Int = 100,
) {

    companion object {
        /**
         * Returns a newly built config on each call, so the caller may mutate it freely. Codes are
         * compared by exact string equality.
         */
        fun createForCode(code: String): XPanelConfig {
            // The Astronaut sizes 44, 42 and 22 share one preset: a parsed text-colour string and
            // a colour-string background.
            if (code == WidgetType.XPanel_Astronaut_44.code
                || code == WidgetType.XPanel_Astronaut_42.code
                || code == WidgetType.XPanel_Astronaut_22.code
            ) {
                // Color.parseColor throws IllegalArgumentException if the string it receives is
                // not a valid colour, so this branch throws instead of falling back to another
                // preset.
                return XPanelConfig(
                    ColorBean.fromColor(Color.parseColor(
                        StringDecoder.getString(
                            "DgICAA8IcQ=="))),
                    BackgroundColorChoose.fromColor(
                        StringDecoder.getString(
                            "DgYJBAwMAw==")),
                    100
                )
            } else if (code == WidgetType.XPanel_Classic_22.code
                || code == WidgetType.XPanel_Classic_42.code ||
                code == WidgetType.XPanel_Classic_44.code
            ) {
                // Classic sizes use black text. This branch returns the same values as the final
                // else branch.
                return XPanelConfig(
                    ColorBean.fromColor(Color.BLACK),
                    BackgroundColorChoose.fromColor(
                        StringDecoder.getString(
                            "DldWVF5fUQ==")),
                    100
                )
            } else if (code == WidgetType.XPanel_Dinosaur_22.code) {
                // Each Dinosaur size gets its own mipmap background, whose suffix matches the size
                // in the code. Alpha is omitted here, so the default of 100 applies.
                return XPanelConfig(
                    ColorBean.fromColor(Color.parseColor(
                        StringDecoder.getString(
                            "DgcDBXwPdg=="))),
                    BackgroundColorChoose.fromResId(
                        R.mipmap.bg_widget_xpanel_dinosaur_22_1
                    )
                )
            } else if (code == WidgetType.XPanel_Dinosaur_42.code) {
                // Uses the same text-colour string as the 22 branch; only the background resource
                // differs.
                return XPanelConfig(
                    ColorBean.fromColor(Color.parseColor(
                        StringDecoder.getString(
                            "DgcDBXwPdg=="))),
                    BackgroundColorChoose.fromResId(
                        R.mipmap.bg_widget_xpanel_dinosaur_42_1
                    )
                )
            } else if (code == WidgetType.XPanel_Dinosaur_44.code) {
                return XPanelConfig(
                    ColorBean.fromColor(Color.parseColor(
                        StringDecoder.getString(
                            "DgcDBXwPdg=="))),
                    BackgroundColorChoose.fromResId(
                        R.mipmap.bg_widget_xpanel_dinosaur_44_1
                    )
                )
            } else if (code == WidgetType.XPanel_Fat_Shark_22.code
                || code == WidgetType.XPanel_Fat_Shark_42.code
                || code == WidgetType.XPanel_Fat_Shark_44.code
            ) {
                // All three Fat Shark sizes use white text over a colour-string background, with
                // the default alpha of 100.
                return XPanelConfig(
                    ColorBean.fromColor(Color.WHITE),
                    BackgroundColorChoose.fromColor(
                        StringDecoder.getString(
                            "DnN0dgp8dg=="))
                )
            } else if (code == WidgetType.XPanel_Apple_Color_42.code) {
                // Only XPanel_Apple_Color_42 is matched here, and it gets white text on a mipmap
                // background. A code not listed in any branch reaches the final else.
                return XPanelConfig(
                    ColorBean.fromColor(Color.WHITE),
                    BackgroundColorChoose.fromResId(
                        R.mipmap.bg_widget_xpanel_color_42_1
                    )
                )
            } else {
                // Fallback for every unmatched code, including empty or unknown strings: black
                // text, a colour-string background and alpha 100.
                return XPanelConfig(
                    ColorBean.fromColor(Color.BLACK),
                    BackgroundColorChoose.fromColor(
                        StringDecoder.getString(
                            "DldWVF5fUQ==")),
                    100
                )
            }
        }
    }
}
