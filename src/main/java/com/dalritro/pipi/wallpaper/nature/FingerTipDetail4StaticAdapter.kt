/*
 * Adapter for a detail page of static wallpapers. Binding each item shows the float panel, fills
 * the collect icon, count and description, and sets the player view to zoom without controls. It
 * then loads the wallpaper as a bitmap into ivDetail. The bean stored as the ivDetail tag lets the
 * asynchronous image result be dropped if the holder was rebound in the meantime. Taps on the root
 * toggle the float panel, using itemView.tag as the shown flag. The set, download and collect
 * buttons are debounced and hand off to base-class methods. Every bound holder is recorded in the
 * shared player's holders, keyed by layout position.
 */
package com.dalritro.pipi.wallpaper.nature

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.bumptech.glide.request.target.SimpleTarget
import unnamed.BoundItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import unnamed.WallpaperVideoPlayer

/**
 * cache is the shared video player; convert() adds each bound holder and its bean to its holders.
 */
class FingerTipDetail4StaticAdapter(
    activity: AppCompatActivity,
    title: String?,
    var cache: WallpaperVideoPlayer
) :
    BaseDetailAdapter(activity, 1, title,
        R.layout.fingertip_layout_wallpaper_detail_4_static
    ) {

    /**
     * 绑定壁纸到点击设置id
     */
    override fun convert(
        holder: BaseViewHolder,
        position: WallPaperBean
    ) {

        // Binding always starts with the panel shown and itemView.tag set to true, so a recycled
        // holder that had been toggled hidden is reset.
        showFloatPanel(holder, position)
        bindCollectInfo(holder, position)

        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView)
            .resizeMode = RESIZE_MODE_ZOOM
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView)
            .useController = false
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = VISIBLE
        // The bean instance is stored so that onResourceReady can compare it by identity (!==)
        // with the bean this load was started for.
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).setTag(R.id.ivDetail, position)

        Glide.with(context).asBitmap().load(position.wallpaperImg)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // The lookup runs when the load finishes; if the holder has since been
                    // rebound to another item, the result is dropped.
                    if (holder.itemView.findViewById<ImageView>(R.id.ivDetail)
                            .getTag(R.id.ivDetail) !== position
                    ) {
                        return
                    }
                    holder.itemView.findViewById<ImageView>(R.id.ivDetail)
                        .setImageBitmap(resource)
                    // Reached only after the bitmap has been set and the holder still shows this
                    // bean.
                    loadFirstImageGroup(
                        holder.itemView.findViewById(R.id.ivDetail),
                        position
                    )
                }

                // Left empty, so a cleared load leaves the last bitmap on the view.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })

        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper)
            .setOnClickListener {
                // isValid returns false for a second tap on the same view within 1000 ms, so the
                // ad-and-apply flow is not started twice by a quick double tap.
                if (!DebouncingUtils.isValid(it, 1000L)) {
                    return@setOnClickListener
                }
                showSetAdAndApply(holder, position)
            }

        holder.itemView.findViewById<ImageView>(R.id.ivDownload).setOnClickListener {
            // The debounce is keyed on the ivDownload view itself, the same view that was clicked.
            if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivDownload), 1000L)) {
                return@setOnClickListener
            }
            reportAndSetLocal(holder, position)
        }
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener {
            // The tag is true after showFloatPanel and false after hideFloatPanel; any other
            // value, such as null, counts as hidden, so the tap shows the panel.
            if (holder.itemView.tag == true) {
                hideFloatPanel(holder, position)
            } else {
                showFloatPanel(holder, position)
            }
        }
        holder.itemView.findViewById<ImageView>(R.id.ivCollect).setOnClickListener {
            if (!DebouncingUtils.isValid(holder.itemView.findViewById<ImageView>(R.id.ivCollect), 1000L)) {
                return@setOnClickListener
            }
            onCollectClick(position)
        }
        // Entries are keyed by layoutPosition, which records where this holder and bean are bound.
        cache.holders.put(holder.layoutPosition, BoundItem(holder, position))

    }

    /**
     * 绑定收藏信息和描述
     */
    private fun bindCollectInfo(
        holder: BaseViewHolder,
        position: WallPaperBean
    ) {
        setCollectIcon(
            holder.itemView.findViewById(R.id.ivCollect),
            position.collectStatus
        )

        setCountTextSmall(
            holder.itemView.findViewById(R.id.tvCollect),
            position.collectNum
        )
        holder.itemView.findViewById<TextView>(R.id.tvDesc).text =
            position.wallpaperName

    }

    fun releaseItem(position: Int) {
    }
    /**
     * 显示悬浮窗口
     */
    private fun showFloatPanel(
        holder: BaseViewHolder,
        position: WallPaperBean
    ) {
        // The flag is set together with the visibility so that the root click handler sees the
        // panel as shown on the next tap.
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = VISIBLE

    }

    private fun hideFloatPanel(holder: BaseViewHolder, position: WallPaperBean) {
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = GONE
        // The flag is reset to false so that the next tap on flRoot shows the panel again.
        holder.itemView.tag = false

    }


}
