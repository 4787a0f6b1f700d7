/*
 * Binds dynamic wallpaper detail pages. Each bind shows the item's image with Glide over a
 * zoom-mode player view without controls, starts with the floating overlay shown, and records the
 * holder in the WallpaperVideoPlayer by layout position so that refreshItem can find it later.
 * Clicks go to companion functions that take the adapter as host: set wallpaper, which checks
 * permissions first, apply skin, and a root tap that toggles the overlay. The overlay state is
 * kept as a Boolean in itemView.tag, which the root click reads.
 */
package com.dalritro.pipi.wallpaper.nature

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.utils.permission.PermissionHelper
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.layout_wallpaper_detail_4_dynamic_nature.view.*
import unnamed.AppStateManager
import unnamed.BoundItem
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.WallpaperVideoPlayer

/**
 * 动态壁纸详情
 */
class NatureDetail4DynamicAdapter( activity: AppCompatActivity, params: String?, dataSource: WallpaperVideoPlayer) :
    BaseDetailAdapter(activity, 0, params, R.layout.layout_wallpaper_detail_4_dynamic_nature) {
     /**
      * Its holders map is written by convert and read by refreshItem, both keyed by layout
      * position.
      */
     var dataSource: WallpaperVideoPlayer = dataSource

    /**
     * A false tag tells the next root tap that the overlay is hidden, so that tap shows it again.
     */
    private fun hideFloatLayer(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.tag = false
        holder.itemView.clFloat.visibility = View.GONE
    }

    private fun showFloatLayer(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.tag = true
        holder.itemView.clFloat.visibility = View.VISIBLE
    }

    companion object {
        /**
         * When AppStateManager reports that no permission request is needed, this goes straight to
         * showSetAdAndApply. Otherwise it asks for read/write permission, continues only when it
         * is granted, and shows a short toast when it is denied.
         */
        private fun onSetWallpaperClick(host: NatureDetail4DynamicAdapter, holder: BaseViewHolder, item: WallPaperBean, view: View) {
            if (!AppStateManager.needsPermissionRequest()) {
                host.showSetAdAndApply(holder, item)
                return
            }
            PermissionHelper.requestPermission4RW(
                host.activity,
                object : PermissionHelper.PermissionCallback {
                    override fun onDenied() {
                        ToastUtils.showShort(
                            StringDecoder.encodedString01("xZ6H172x0bm41o+l1J2q3buf0a2x3LShHBLfrZ/TirzQjrDXiIDerbPUir7FjI3WgLffmY7ViIPUuq3Quoo=")
                        )
                    }

                    override fun onGranted() {
                        host.showSetAdAndApply(holder, item)
                    }
                })
        }

        /**
         * Only a tag equal to true counts as shown; a false or null tag leads to showing. Since
         * every bind sets the tag to true, the first tap after a bind hides the overlay.
         */
        private fun onItemRootClick(holder: BaseViewHolder, host: NatureDetail4DynamicAdapter, item: WallPaperBean, view: View) {
            if (holder.itemView.tag == true) {
                host.hideFloatLayer(holder, item)
            } else {
                host.showFloatLayer(holder, item)
            }
        }

        private fun onApplySkinClick(host: NatureDetail4DynamicAdapter, holder: BaseViewHolder, item: WallPaperBean, view: View) {
            host.openDecorateDetail(holder, item)
        }
    }

    /**
     * Runs on every bind, so a recycled holder always starts with the overlay shown and tag true,
     * whatever its previous item left behind.
     */
    private fun bindItemViews(holder: BaseViewHolder, item: WallPaperBean) {
        showFloatLayer(holder, item)
        clearItemState(holder, item)
        holder.itemView.surfaceView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        holder.itemView.surfaceView.useController = false
        holder.itemView.ivDetail.visibility = View.VISIBLE
        Glide.with(context)
            .load(item.wallpaperImg).into(holder.itemView.ivDetail)
    }

    private fun clearItemState(holder: BaseViewHolder, item: WallPaperBean) { }

    /**
     * If no holder was recorded for this position, the !! throws and the empty catch makes the
     * call do nothing.
     */
    override fun refreshItem(position: Int) {
        try {
            val holder = dataSource.holders[position]!!
            clearItemState(holder.holder, holder.bean)
        } catch (e: Exception) {
        }
    }

    private fun bindClickListeners(holder: BaseViewHolder, item: WallPaperBean) {
        // The companion functions have no adapter instance of their own, so this reference is
        // passed to each one as host.
        val host = this@NatureDetail4DynamicAdapter
        holder.itemView.setWallpaper.setOnClickListener { view: View ->
            onSetWallpaperClick(
                host,
                holder,
                item,
                view
            )
        }
        holder.itemView.flRoot.setOnClickListener { view: View ->
            onItemRootClick(
                holder,
                host,
                item,
                view
            )
        }
        holder.itemView.tvApplySkin.setOnClickListener { view: View ->
            onApplySkinClick(
                host,
                holder,
                item,
                view
            )
        }
    }

    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        bindItemViews(holder, item)
        bindClickListeners(holder, item)
        // Recorded after binding under the holder's current layout position; any entry already
        // stored for that position is replaced.
        dataSource.holders.put(holder.layoutPosition, BoundItem(holder, item))
    }
}
