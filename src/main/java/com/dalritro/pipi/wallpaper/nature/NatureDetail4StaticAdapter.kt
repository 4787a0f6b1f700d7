/*
 * Binds one wallpaper detail page that shows a still image above a styled player view, with a
 * floating panel that taps show and hide. convert sets up the media and the click listeners, then
 * records the holder and bean under their layout position, which refreshItem later reads back.
 * holder.itemView.tag holds a Boolean that tracks whether the clFloat panel is visible. markLoaded
 * sets it to true and shows the panel, hideFloatPanel sets it to false and hides it, and a root
 * tap switches between the two.
 */
package com.dalritro.pipi.wallpaper.nature

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.bumptech.glide.request.target.SimpleTarget
import unnamed.BoundItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import unnamed.WallpaperVideoPlayer

class NatureDetail4StaticAdapter(
    activity: AppCompatActivity,
    pagerId: String?,
    source: WallpaperVideoPlayer
) : BaseDetailAdapter(activity, 1, pagerId, R.layout.layout_wallpaper_detail_4_static_nature) {

    /**
     * Holds the holders table that convert writes and refreshItem reads. Swapping it through
     * setDataSource sends later binds and lookups to the new source.
     */
    private var dataSource: WallpaperVideoPlayer = source

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        bindMedia(holder, bean)
        bindClickListeners(holder, bean)
        // The entry is stored by layoutPosition so that refreshItem can look up the same holder and
        // bean later. A later bind at the same position replaces the earlier entry.
        dataSource.holders[holder.layoutPosition] = BoundItem(holder, bean)
    }

    private fun bindPlaceholder(holder: BaseViewHolder, bean: WallPaperBean) {
    }

    private fun bindMedia(holder: BaseViewHolder, bean: WallPaperBean) {
        // Runs on every bind, so a recycled holder whose panel was hidden starts with the panel
        // visible again.
        markLoaded(holder, bean)
        bindPlaceholder(holder, bean)
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).apply {
            // Zoom mode fills the view and crops the content instead of letterboxing it, and with
            // the controller off no playback controls are shown.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            useController = false
        }

        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
        // The bean is stored as a view tag so the Glide callback can compare it by reference with
        // the bean that started the load.
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).setTag(R.id.ivDetail, bean)
        Glide.with(activity).asBitmap()
            .load(bean.wallpaperImg)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The holder may have been rebound to another item while this load was running.
                    if (holder.itemView.findViewById<ImageView>(R.id.ivDetail).getTag(R.id.ivDetail) !== bean) return
                    holder.itemView.findViewById<ImageView>(R.id.ivDetail).setImageBitmap(resource)
                    loadFirstImageGroup(holder.itemView.findViewById<ImageView>(R.id.ivDetail), bean)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })

    }
    override fun refreshItem(layoutPosition: Int) {
        try {
            // If no BoundItem is recorded for this position, the lookup or the cast throws, and
            // the catch turns the call into a no-op.
            val boundItem = dataSource.holders[layoutPosition] as BoundItem
            bindPlaceholder(boundItem.holder, boundItem.bean)
        } catch (e: Exception) {
        }
    }

    private fun markLoaded(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
    }

    fun getDataSource(): WallpaperVideoPlayer = dataSource



    fun setDataSource(source: WallpaperVideoPlayer) {
        dataSource = source
    }

    private fun bindClickListeners(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.findViewById<LinearLayout>(R.id.setWallpaper)
            .setOnClickListener { view -> onWallpaperClick(this, holder, bean, view) }
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener { view ->
            handleRootClick(holder, this, bean, view)
        }
    }

    private fun hideFloatPanel(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
        holder.itemView.tag = false
    }

    companion object {

        private fun handleRootClick(holder: BaseViewHolder, adapter: NatureDetail4StaticAdapter, bean: WallPaperBean, view: View) {
            // The tag is compared with true, so a null tag falls to the else branch. After a bind
            // the tag is true, so the first tap hides the panel and the second shows it again.
            if (holder.itemView.tag == true) {
                adapter.hideFloatPanel(holder, bean)
            } else {
                adapter.markLoaded(holder, bean)
            }
        }

        private fun onWallpaperClick(adapter: NatureDetail4StaticAdapter, holder: BaseViewHolder, bean: WallPaperBean, view: View) {
            // isValid rejects repeat clicks on the same view within 1000 ms, so two taps 400 ms
            // apart reach showSetAdAndApply only once.
            if (!DebouncingUtils.isValid(view, 1000)) return
            adapter.showSetAdAndApply(holder, bean)

        }
    }

}
