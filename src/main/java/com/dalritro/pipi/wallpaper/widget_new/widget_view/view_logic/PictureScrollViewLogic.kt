package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.WidgetInfo
import unnamed.WidgetResourceHelper

/**
 * Draws the scroll picture widget: two rows of photos, each row a strip of its group's photos side
 * by side, in a frame.
 */
class PictureScrollViewLogic {
    private val rowIds = intArrayOf(R.id.ivScrollTop, R.id.ivScrollBottom)

    fun updateBackgroundColor(view: View, info: WidgetInfo, choose: BackgroundColorChoose) {
        val bg = view.findViewById<ImageView>(com.elvitor.cydtbz.R.id.bg) ?: return
        BackgroundColorApplier.apply(view.context, bg, choose) {
            BackgroundColorApplier.apply(view.context, bg, PictureAlbumConfig.createByCode(info.code).backgroundColor)
        }
    }

    fun updateBackgroundAlpha(view: View, alpha: Int) {
        AlphaApplier.apply(view.findViewById(com.elvitor.cydtbz.R.id.bg), alpha)
    }

    /** Puts the strip of group [index] into its row of the widget. */
    fun setScrollBitmap(remoteViews: RemoteViews, context: Context, config: PictureAlbumConfig, index: Int) {
        val rowId = rowIds.getOrNull(index) ?: return
        val strip = photoStrip(config.photos.photos.getOrNull(index)?.photos?.map { it.fileUrl }.orEmpty()) ?: return
        remoteViews.setImageViewBitmap(rowId, strip)
    }

    fun setBorderBitmap(remoteViews: RemoteViews, context: Context, info: WidgetInfo, config: PictureAlbumConfig) {
        val resId = WidgetResourceHelper.getBorderResId(info, config.border.borderBean.borderName)
        if (resId != -1) remoteViews.setImageViewResource(R.id.ivBorder, resId)
    }

    /** The photos at [paths], each scaled to one height, side by side; null when none can be read. */
    fun photoStrip(paths: List<String>, height: Int = 200): Bitmap? {
        val photos = paths.mapNotNull { BitmapFactory.decodeFile(it) }
        if (photos.isEmpty()) return null
        val widths = photos.map { it.width * height / it.height.coerceAtLeast(1) }
        val strip = Bitmap.createBitmap(widths.sum().coerceAtLeast(1), height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(strip)
        var left = 0
        photos.forEachIndexed { i, photo ->
            canvas.drawBitmap(photo, null, Rect(left, 0, left + widths[i], height), null)
            left += widths[i]
        }
        return strip
    }
}
