/*
 * Holds the editable settings of the wooden-fish widget as mutable properties with defaults: text
 * colour, click text, special effects, tapping method and sound. Background colour and alpha are
 * passed up to CreativityConfig rather than stored here. createForCode builds an instance for a
 * widget code, and only the background default varies with the code.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.StringDecoder

/**
 * Description: 木鱼配置
 */
@Keep
class WoodenFishConfig(
    var textColor: ColorBean = ColorBean(
        Color.parseColor(
            StringDecoder.getString("Dgl2B3wLDg=="))),
    var clickText: EditConfig.CustomText = EditConfig.CustomText(
        StringDecoder.getString("y6SC17+C0aG315i6"), StringDecoder.getString("yLuv14aOHAY="), 8),
    var specialEffects: EditConfig.SpecialEffects = EditConfig.SpecialEffects("", 0),
    var autoClick: EditConfig.WoodenFishTappingMethod
    = EditConfig.WoodenFishTappingMethod(false),
    var sound: EditConfig.WoodenFishSound = EditConfig.WoodenFishSound(
        WoodenFishSound.Crisp.soundName,),
    backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromColor(
        StringDecoder.getString("DnR2dgp4dA==")),
    alpha: Int = 100

) : CreativityConfig(backgroundColor, alpha) {

    companion object {
        /**
         * Each call constructs a new instance, and Kotlin evaluates the default arguments again
         * each time, so the caller owns the result and may mutate it.
         */
        fun createForCode(code: String): WoodenFishConfig {
            // Only the two WoodenFish2 codes (22 and 42) override a default, and what they
            // override is the background colour string. Every other property keeps its constructor
            // default. The match is exact string equality.
            if (code == WidgetType.Creativity_WoodenFish2_22.code
                || code == WidgetType.Creativity_WoodenFish2_42.code
            ) {
                return WoodenFishConfig(
                    backgroundColor = BackgroundColorChoose.fromColor(
                        StringDecoder.getString("DncHcXoOBA=="))
                )
            } else {
                // Any other code, including empty or unknown strings, gets all constructor
                // defaults, so no code is rejected.
                return WoodenFishConfig()
            }
        }
    }
}
