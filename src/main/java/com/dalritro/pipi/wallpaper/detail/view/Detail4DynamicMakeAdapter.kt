/*
 * Binds each page of the self-made wallpaper detail list: convert draws the preview, wires the
 * taps and records the holder and bean in cacheStore under the holder's layout position, so
 * refreshItem can find that page again by index. Whether the floating panel is shown is kept in
 * itemView.tag. showFloat and hideFloat set it, and the flRoot tap toggle reads it. Taps on the
 * decorate, charge and set-wallpaper views go through companion helpers to base-class actions.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.BoundItem
import com.bumptech.glide.Glide
import unnamed.WallpaperVideoPlayer

/**
 * Description: 自制壁纸
 *
 */
class Detail4DynamicMakeAdapter(
    activity: AppCompatActivity, title: String?,
    var cacheStore: WallpaperVideoPlayer
) : BaseDetailAdapter(
    activity, wallpaperType = 0, fromPage = title,
    layoutId = R.layout.layout_wallpaper_detail_4_dynamic_make
) {

    /**
     * The helpers take the adapter as a parameter, so each listener lambda passes this along with
     * the holder and bean captured when the page was bound.
     */
    companion object {
        private fun onSetWallpaperClick(obj: Detail4DynamicMakeAdapter, holder: BaseViewHolder, bean: WallPaperBean, v: View) {
            obj.showSetAdAndApply(holder, bean)
        }

        private fun toggleFloat(holder: BaseViewHolder, obj: Detail4DynamicMakeAdapter, bean: WallPaperBean, v: View) {
            // The tag is compared with true, so a null or false tag counts as hidden and the tap
            // shows the panel; convert leaves the tag true, so the first tap after binding hides
            // it.
            if (holder.itemView.tag == true) {
                obj.hideFloat(holder, bean)
            } else {
                obj.showFloat(holder, bean)
            }
        }

        private fun onDecorateClick(obj: Detail4DynamicMakeAdapter, holder: BaseViewHolder, bean: WallPaperBean, v: View) {
            obj.openDecorateDetail(holder, bean)
        }

        private fun onChargeClick(obj: Detail4DynamicMakeAdapter, holder: BaseViewHolder, bean: WallPaperBean, v: View) {
            obj.reportAndShowSetAd(holder, bean)
        }
    }

    private fun showFloat(holder: BaseViewHolder, bean: WallPaperBean) {
        // The tag must change together with the visibility, because toggleFloat reads only the tag
        // to decide the next state.
        holder.itemView.tag = true
        val clFloat = holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat)
        clFloat.visibility = View.VISIBLE
    }

    private fun hideFloat(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.tag = false
        val clFloat = holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat)
        clFloat.visibility = View.GONE
    }

    private fun bindOverlay(holder: BaseViewHolder, bean: WallPaperBean) {}

    /**
     * The index is a layout position as stored by convert; if there is no entry or it is not a
     * BoundItem, the exception is swallowed and nothing is redrawn.
     */
    override fun refreshItem(index: Int) {
        try {
            val item = cacheStore.holders[index] as BoundItem
            bindOverlay(item.holder, item.bean)
        } catch (e: Exception) {
        }
    }

    private fun bindPreview(holder: BaseViewHolder, bean: WallPaperBean) {
        // Every bind starts with the panel shown, so a recycled view whose panel was hidden is
        // reset.
        showFloat(holder, bean)
        bindOverlay(holder, bean)
        //视频、图片预览
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode = 4
        // The player view gets a raw int resize mode and no built-in controls, while the still
        // image is made visible and filled by Glide from wallpaperImg.
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
        Glide.with(context).load(bean.wallpaperImg).into(holder.itemView.findViewById<ImageView>(R.id.ivDetail))
    }

    //配置主要元素监听事件点击隐藏背景
    private fun bindClickListeners(holder: BaseViewHolder, bean: WallPaperBean) {
        //配置壁纸/美化界面跳转
        holder.itemView.findViewById<ConstraintLayout>(R.id.clDecorate)
            .setOnClickListener { v -> onDecorateClick(this, holder, bean, v) }
        holder.itemView.findViewById<ConstraintLayout>(R.id.clCharge)
            .setOnClickListener { v -> onChargeClick(this, holder, bean, v) }
        //设置壁纸
        holder.itemView.findViewById<BoomTextView>(R.id.setWallpaper)
            .setOnClickListener { v -> onSetWallpaperClick(this, holder, bean, v) }
        //显示/隐藏页面
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot)
            .setOnClickListener { v -> toggleFloat(holder, this, bean, v) }
    }

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        bindPreview(holder, bean)
        bindClickListeners(holder, bean)
        // This put runs on every bind, so a position that is bound again replaces its older holder
        // and bean, and refreshItem sees only the latest.
        cacheStore.holders.put(holder.layoutPosition, BoundItem(holder = holder, bean = bean))
    }
}
