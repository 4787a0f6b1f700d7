/*
 * Binds one static wallpaper into the detail page: each bind shows the set button, loads the
 * wallpaper image as a bitmap with Glide, wires the click handlers and stores the holder and item
 * in the player's holders map. The item view's tag holds a Boolean saying whether the set button
 * is visible, and showSetButton and hideSetButton keep that tag and the button's visibility in
 * step. The image view carries the bound item under its own id key, so a bitmap that arrives after
 * the holder was rebound is dropped.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.bumptech.glide.request.target.SimpleTarget
import unnamed.BoundItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import unnamed.WallpaperVideoPlayer

class Detail4StaticMakeAdapter(
    activity: AppCompatActivity,
    tag: String?,
    cache: WallpaperVideoPlayer
) : BaseDetailAdapter(activity, 1, tag, R.layout.layout_wallpaper_detail_4_static_make) {

    /**
     * Every convert writes into this object's holders map under the layout position, so a later
     * bind at the same position replaces the earlier entry.
     */
    var cache: WallpaperVideoPlayer = cache

    private fun bindImage(helper: BaseViewHolder, item: WallPaperBean) {
        // 默认显示设置按钮
        showSetButton(helper, item)
        helper.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
        // The callback compares this tag by identity, not equality, so even an equal bean bound
        // later counts as a different item.
        helper.itemView.findViewById<ImageView>(R.id.ivDetail).setTag(R.id.ivDetail, item)
        Glide.with(context).asBitmap().load(item.wallpaperImg).into(object :
            SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // The holder may have been rebound to another item while this load was running.
                if (helper.itemView.findViewById<ImageView>(R.id.ivDetail).getTag(R.id.ivDetail) !== item) return
                helper.itemView.findViewById<ImageView>(R.id.ivDetail).setImageBitmap(resource)
                // Runs only after the bitmap passed the identity check, with the same image view
                // and item.
                loadFirstImageGroup(helper.itemView.findViewById(R.id.ivDetail), item)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * 显示设置按钮
     */
    private fun showSetButton(helper: BaseViewHolder, item: WallPaperBean) {
        // The root click handler reads this Boolean, and bindImage sets it on every bind, so the
        // toggle never starts from an unset tag.
        helper.itemView.tag = true
        helper.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).visibility =
            View.VISIBLE

    }

    /**
     * 隐藏设置按钮
     */
    private fun hideSetButton(helper: BaseViewHolder, item: WallPaperBean) {
        helper.itemView.tag = false
        helper.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).visibility =
            View.GONE
    }

    override fun convert(helper: BaseViewHolder, item: WallPaperBean) {
        bindImage(helper, item)
        bindClickListeners(helper, item)
        // Stored after the image load has started and the listeners are set.
        cache.holders[helper.layoutPosition] = BoundItem(helper, item)
    }

    private fun bindClickListeners(helper: BaseViewHolder, item: WallPaperBean) {
        helper.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper).setOnClickListener { v ->
            if (DebouncingUtils.isValid(v, 1000)) {
                showSetAdAndApply(helper, item)
            }
        }
        helper.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener { v ->
            // tag 为 true 表示设置按钮当前可见
            if (helper.itemView.tag == true) {
                hideSetButton(helper, item)
            } else {
                showSetButton(helper, item)
            }
        }
    }

}
