/*
 * Supplies the background and alpha that a creativity widget starts with, chosen by widget code in
 * fromWidgetType. Every branch there passes a drawable resource id, so the colour default of the
 * constructor applies only when the class is built directly. Alpha is never passed, so it stays at
 * 100.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose

import unnamed.StringDecoder

@Keep
open class CreativityConfig(
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromColor(
        StringDecoder.decode("Dnd2dH5/cQ==")
    ),//背景
    var alpha: Int = 100,
) {

    companion object {
        /**
         * A code with no branch here gets the fan1 image, so a new creativity type that needs a
         * different background must be listed before else.
         */
        fun fromWidgetType(widgetType: String): CreativityConfig = when(widgetType){
            WidgetType.Creativity_Fan3_22.code -> CreativityConfig(
                backgroundColor = BackgroundColorChoose.fromResId(
                    R.mipmap.img_widget_creativity_fan3_22_1
                ),)
            WidgetType.Creativity_Fan2_22.code -> CreativityConfig(
                backgroundColor = BackgroundColorChoose.fromResId(
                    R.mipmap.img_widget_creativity_fan2_22_1
                ),)
            WidgetType.Creativity_Record1_22.code -> CreativityConfig(
                backgroundColor = BackgroundColorChoose.fromResId(
                    R.mipmap.img_widget_creativity_record1_22_1
                ),)
            // The spaceman and the air-conditioner types get the platform's transparent colour as
            // their background resource instead of an image.
            WidgetType.Creativity_FlyingSpaceman_22.code -> CreativityConfig(
                backgroundColor = BackgroundColorChoose.fromResId(
                    android.R.color.transparent
                ),)
            WidgetType.Creativity_FerrisWheel_22.code -> CreativityConfig(
                backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.bg_widget_creativity_ferriswheel_22_2),)
            // Both air-conditioner sizes share one branch, so they cannot get different
            // backgrounds without splitting it.
            WidgetType.Creativity_AirConditioner_22.code,WidgetType.Creativity_AirConditioner_42.code-> CreativityConfig(
                backgroundColor = BackgroundColorChoose.fromResId(
                    android.R.color.transparent
                ),)
            else->CreativityConfig(
                backgroundColor = BackgroundColorChoose.fromResId(
                    R.mipmap.img_widget_creativity_fan1_22_1
                ),)
        }
    }
}
