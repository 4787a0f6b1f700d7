/*
 * Binds a list of image URLs. Each image is loaded as a bitmap through Glide into a fixed-width
 * view whose height keeps the bitmap's aspect ratio. Each row's ImageView is tagged with the URL
 * it is bound to, so a load that finishes after the row has been recycled is dropped.
 */
package com.dalritro.pipi.wallpaper.theme

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import unnamed.ImageUrlItem

class ThemeDownloadWidgetAdapter :
    BaseQuickAdapter<ImageUrlItem, BaseViewHolder>(R.layout.item_theme_download_widget_list) {

    // Display width of a widget preview: two thirds of the screen width
    val imgWidget by lazy {
        // Integer math, divided before multiplied: a 1080 px screen gives 720, and a 1000 px
        // screen gives 333 × 2 = 666.
        ScreenUtils.getScreenWidth() / 3 * 2
    }

    override fun convert(holder: BaseViewHolder, item: ImageUrlItem) {
        // The tag records which URL this row now shows; the load callback compares against it.
        holder.itemView.findViewById<ImageView>(R.id.widgetImageView).setTag(R.id.widgetImageView, item.imageUrl)
        Glide.with(context).asBitmap()
            .load(item.imageUrl).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    val widgetImageView = holder.itemView.findViewById<ImageView>(R.id.widgetImageView)
                    // The row may have been rebound to another item while this load was running.
                    if (widgetImageView.getTag(R.id.widgetImageView) != item.imageUrl) return
                    val imageWidth = bitmap.width
                    val imageHeight = bitmap.height
                    // Scales the height by the same factor as the width: a 400×300 bitmap at a
                    // width of 720 gives 720 × 300 / 400 = 540. The result is truncated.
                    val layoutHeight = imgWidget * imageHeight / imageWidth
                    val layoutParams = widgetImageView.layoutParams
                    layoutParams.height = layoutHeight
                    layoutParams.width = imgWidget

                    // Assigning the params back makes the view lay itself out again at the new
                    // size.
                    widgetImageView.layoutParams = layoutParams
                    widgetImageView.setImageBitmap(bitmap)
                }

                // Nothing is done here, so the view keeps the bitmap it last showed.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }
}
