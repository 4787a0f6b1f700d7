/*
 * Holds the desktop audio widget's editable settings: an audio setting built from a default item
 * and an avatar item of type 1, a background choice, white text and an alpha of 100. forCode picks
 * the background by widget type code, and every other field keeps its default.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

@Keep
class DesktopAudioConfig(
    val desktopAudio: EditConfig.DesktopAudioSetting = EditConfig.DesktopAudioSetting(
        DesktopAudioBean(),
        DesktopAudioAvatarBean(itemType = 1),
        "", ""
    ),
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromResId(
        R.mipmap.bg_widget_desktop_audio_22_1
    ),
    var textColor: ColorBean = ColorBean.fromColor(Color.WHITE),
    var alpha: Int = 100,
) {
    companion object {
        /** Builds the default config with the background that fits the widget type [code]. */
        fun forCode(code: String): DesktopAudioConfig {
            // Only the exact Creativity_DesktopAudio_42 code gets the _42_1 background. Any other
            // code, including an empty one, takes the else branch.
            return if (code == WidgetType.Creativity_DesktopAudio_42.code) {
                DesktopAudioConfig(
                    backgroundColor = BackgroundColorChoose.fromResId(
                        R.mipmap.bg_widget_desktop_audio_42_1
                    )
                )
            } else {
                // This matches the constructor's default background.
                DesktopAudioConfig(
                    backgroundColor = BackgroundColorChoose.fromResId(
                        R.mipmap.bg_widget_desktop_audio_22_1
                    )
                )
            }
        }
    }
}
