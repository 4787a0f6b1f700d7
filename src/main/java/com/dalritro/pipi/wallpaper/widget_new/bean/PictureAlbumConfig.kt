/*
 * Defines the photo, caption, border and colour settings for picture-album widgets. createByCode
 * picks overrides by widget type code, and any other code gets every default. Each
 * MultiPhotoListBean it passes is one photo group with its own maxNum cap.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import unnamed.StringDecoder

/**
 * 相册 item 的属性
 */
@Keep
class PictureAlbumConfig(
    val photos:EditConfig.MultiPhotoSelect = EditConfig.MultiPhotoSelect(),
    val text: EditConfig.CustomText = EditConfig.CustomText( "","",20),
    val border: EditConfig.PictureBorder =  EditConfig.PictureBorder(PictureBorderBean.createDefault()),
    var textColor: ColorBean = ColorBean.fromColor(Color.BLACK),
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromColor(
        StringDecoder.decodeString("DgEAAggJBw==")),
    var alpha:Int = 100
){
    companion object {
        fun createByCode(widgetType: String): PictureAlbumConfig {
            // The vertical album gets one group of at most 4 photos, an image background and a set
            // caption at size 20, the same size as the default.
            return if (widgetType== WidgetType.Picture_Vertail_Album_44.code){
                val photos = arrayListOf(
                    MultiPhotoListBean(maxNum = 4)
                )
                PictureAlbumConfig(
                    photos = EditConfig.MultiPhotoSelect(photos = photos),
                    backgroundColor =  BackgroundColorChoose.fromResId(R.mipmap.bg_widget_vertical_photo_album_44_1),
                    text = EditConfig.CustomText(StringDecoder.decodeString("yoq01oOP0aG31JSl"),
                        StringDecoder.decodeString("ZVBGVxhYF1lZUVANVVFL"), 20)
                )
            }else if (widgetType== WidgetType.Picture_Scroll_42.code){
                // The scroll widget gets two groups of up to 10 photos each and keeps the default
                // empty caption and border.
                val photos = arrayListOf(
                    MultiPhotoListBean(maxNum = 10),
                    MultiPhotoListBean(maxNum = 10)
                )
                PictureAlbumConfig(
                    photos = EditConfig.MultiPhotoSelect(photos = photos),
                    backgroundColor = BackgroundColorChoose.fromColor(StringDecoder.decodeString("DldWVF5fUQ==")),
                )
            } else{
                PictureAlbumConfig()
            }
        }
    }

}
