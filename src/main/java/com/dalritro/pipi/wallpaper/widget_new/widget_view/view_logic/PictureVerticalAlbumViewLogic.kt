package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.TextColorApplier
import unnamed.WidgetHelper
import unnamed.WidgetInfo
import unnamed.WidgetResourceHelper

/** Draws the vertical album widget: up to four photos (ivPhoto1..4) in a frame, under a title. */
class PictureVerticalAlbumViewLogic {
    private val photoIds = intArrayOf(R.id.ivPhoto1, R.id.ivPhoto2, R.id.ivPhoto3, R.id.ivPhoto4)

    fun updateBackgroundResource(root: View, alpha: Int) {
        AlphaApplier.apply(root.findViewById(com.elvitor.cydtbz.R.id.ivBg), alpha)
    }

    /** Shows the photos of group [index]; empty places show the album's own picture. */
    fun updatePhotos(root: View, config: PictureAlbumConfig, index: Int) {
        val photos = config.photos.photos.getOrNull(index)?.photos ?: return
        photoIds.forEachIndexed { i, id ->
            val view = root.findViewById<ImageView>(id) ?: return@forEachIndexed
            val photo = photos.getOrNull(i)
            if (photo == null) view.setImageResource(R.mipmap.img_picture_vertical_album_default)
            else WidgetHelper.loadImageIntoView(photo.fileUrl, view)
        }
    }

    fun updateTextColor(root: View, info: WidgetInfo, color: ColorBean) {
        val title = root.findViewById<TextView>(R.id.tvTitle) ?: return
        TextColorApplier.apply(title, color) {
            title.setTextColor(PictureAlbumConfig.createByCode(info.code).textColor.color)
        }
    }

    fun updateBackgroundColor(root: View, info: WidgetInfo, choose: BackgroundColorChoose) {
        val bg = root.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg) ?: return
        BackgroundColorApplier.apply(root.context, bg, choose) {
            BackgroundColorApplier.apply(root.context, bg, PictureAlbumConfig.createByCode(info.code).backgroundColor)
        }
    }

    fun updateBorder(root: View, info: WidgetInfo, config: PictureAlbumConfig) {
        val border = root.findViewById<ImageView>(R.id.ivBorder) ?: return
        WidgetResourceHelper.setPictureBorder(border, info, config.border.borderBean.borderName)
    }

    fun updateTitle(root: View, config: PictureAlbumConfig) {
        root.findViewById<TextView>(R.id.tvTitle)?.text = config.text.text
    }
}
