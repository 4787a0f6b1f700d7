/*
 * Bundles a picture widget's editable settings (selected photo slots, carousel polling interval
 * and border) and builds a starting configuration from a widget type code. The factory decides how
 * many empty photo slots the type needs, then pairs them with the ThreeSecond polling interval and
 * the default border.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.PicturePollingIntervalDialog
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/**
 * Without arguments it holds an empty photo selection, a 3000L polling interval and the default
 * border; createForWidgetCode is the path that pre-creates photo slots.
 */
@Keep
class PictureConfig(
    val photos: EditConfig.MultiPhotoSelect = EditConfig.MultiPhotoSelect(),
    val pollingInterval: EditConfig.PicturePollingInterval = EditConfig.PicturePollingInterval(3000L),
    val border: EditConfig.PictureBorder = EditConfig.PictureBorder(PictureBorderBean.createDefault())
) {
    companion object PictureConfigFactory {
        
        fun createForWidgetCode(
            typeCode: String,
        ): PictureConfig {
            // Every type listed in the first branch gets one empty MultiPhotoListBean.
            // Picture_Wall_Simple_42 gets three. Any other code, including an unknown one, gets an
            // empty list.
            val list = when (typeCode) {
                WidgetType.Picture_Carousel_Normal_22.code,
                WidgetType.Picture_Carousel_Normal_42.code,
                WidgetType.Picture_Carousel_Normal_44.code,
                WidgetType.Picture_Loving_Couple_22.code,
                WidgetType.Picture_Loving_Couple_44.code,
                WidgetType.Picture_Polaroid_44.code,
                WidgetType.Picture_Film_44.code,
                WidgetType.Picture_Simple_Tv_44.code,
                WidgetType.Picture_National_Day_44.code,
                WidgetType.Picture_MidAutumn_Day_44.code,
                WidgetType.Picture_Christmas_Cartoon_Old_Man_22.code,
                WidgetType.Picture_Christmas_Cartoon_Old_Man_44.code,
                WidgetType.Picture_Christmas_Tassel_22.code,
                WidgetType.Picture_Christmas_Tassel_44.code,
                WidgetType.Picture_Christmas_Cute_22.code,
                WidgetType.Picture_Christmas_Cute_44.code,
                WidgetType.Picture_Christmas_Boy_22.code,
                WidgetType.Picture_Christmas_Boy_44.code,
                WidgetType.Picture_Christmas_Photos_Frame_22.code,
                WidgetType.Picture_Christmas_Photos_Frame_44.code,
                    -> arrayListOf(MultiPhotoListBean())
                
                
                WidgetType.Picture_Wall_Simple_42.code
                    -> arrayListOf(MultiPhotoListBean(), MultiPhotoListBean(), MultiPhotoListBean())
                else -> ArrayList<MultiPhotoListBean>()
            }
            // The border is passed by position after named arguments. Kotlin accepts this because
            // it stays in its own parameter slot.
            return PictureConfig(
                photos = EditConfig.MultiPhotoSelect(list),
                pollingInterval = EditConfig.PicturePollingInterval(PicturePollingIntervalDialog.PollingIntervalEnum.ThreeSecond.time),
                EditConfig.PictureBorder(PictureBorderBean.createDefault())
            )
        }
    }
}
