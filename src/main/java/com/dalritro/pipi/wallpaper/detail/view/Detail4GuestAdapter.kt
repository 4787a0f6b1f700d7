/*
 * Binds each page of the guest wallpaper detail list with a preview image, a set-wallpaper button
 * and a tap on flRoot that toggles a constraint Group. Whether the Group is shown is kept in
 * itemView.tag, which showGroup and hideGroup set. convert records each holder and bean in
 * cacheStore by layout position. Setting the wallpaper is overridden, so the button hands the
 * activity to AppStateManager.restartToLauncher instead of the base apply path.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AppStateManager
import unnamed.BoundItem
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.WallpaperVideoPlayer

class Detail4GuestAdapter(
    activity: AppCompatActivity, var cacheStore: WallpaperVideoPlayer
) : BaseDetailAdapter(
    activity, layoutId = R.layout.layout_wallpaper_detail_4_guest, wallpaperType = 0, fromPage = StringDecoder.decode("SkRVQUw=")
) {

    companion object {
        private fun onSetWallpaperClick(obj: Detail4GuestAdapter, holder: BaseViewHolder, bean: WallPaperBean, v: View) {
            obj.showSetAdAndApply(holder, bean)
        }

        private fun toggleGroup(holder: BaseViewHolder, obj: Detail4GuestAdapter, bean: WallPaperBean, v: View) {
            // A null tag is treated like false, so the tap shows the group; convert leaves the tag
            // true, so the first tap after binding hides it.
            if (holder.itemView.tag == true) {
                obj.hideGroup(holder, bean)
            } else {
                obj.showGroup(holder, bean)
            }
        }
    }

    /**
     * holder, bean and isSoftApply are ignored, so every call, including the one from
     * onSetWallpaperClick, ends in restartToLauncher.
     */
    override fun showSetAdAndApply(holder: BaseViewHolder, bean: WallPaperBean, isSoftApply: Boolean) {
        AppStateManager.restartToLauncher(activity)
    }

    private fun showGroup(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.tag = true
        // Setting a Group's visibility applies it to every view the Group references, so one call
        // hides or shows the whole overlay.
        val clFloat = holder.itemView.findViewById<Group>(R.id.group)
        clFloat.visibility = View.VISIBLE
    }

    private fun hideGroup(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.tag = false
        val clFloat = holder.itemView.findViewById<Group>(R.id.group)
        clFloat.visibility = View.GONE
    }

    private fun bindPreview(holder: BaseViewHolder, bean: WallPaperBean) {
        // Each bind resets the group to shown, which clears any hidden state left on a recycled
        // view.
        showGroup(holder, bean)
        //视频、图片预览
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).resizeMode = 4
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).useController = false
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).visibility = View.VISIBLE
        Glide.with(context).load(bean.wallpaperImg).into(holder.itemView.findViewById<ImageView>(R.id.ivDetail))
    }

    //配置主要元素监听事件点击隐藏背景
    private fun bindClickListeners(holder: BaseViewHolder, bean: WallPaperBean) {
        //设置壁纸
        holder.itemView.findViewById<BoomTextView>(R.id.tvSetWallpaper)
            .setOnClickListener { v -> onSetWallpaperClick(this, holder, bean, v) }
        //显示/隐藏页面
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot)
            .setOnClickListener { v -> toggleGroup(holder, this, bean, v) }
    }

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        bindPreview(holder, bean)
        bindClickListeners(holder, bean)
        // The key is the layout position at bind time, and a later bind at the same position
        // overwrites the entry.
        cacheStore.holders.put(holder.layoutPosition, BoundItem(holder = holder, bean = bean))
    }
}
