package com.elvitor.cydtbz.nature

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.noober.background.view.BLTextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.view.AdapterMode
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.LockView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsEventTracker
import unnamed.BoundItem
import com.bumptech.glide.Glide
import unnamed.ImageLoader3
import unnamed.RefreshEvent
import unnamed.StringDecoder
import unnamed.WallpaperVideoPlayer

class OriginalityDetail4DynamicAdapter(activity: AppCompatActivity, fromPageName: String?, var holderStore: WallpaperVideoPlayer) : BaseDetailAdapter(activity, 0, fromPageName, com.elvitor.cydtbz.R.layout.originality_layout_wallpaper_detail_4_dynamic) {

    init {
        EventBus.getDefault().register(this)
    }

    private fun showFloatView(
        holder: BaseViewHolder,
        bean: WallPaperBean
    ) {
        holder.itemView.tag = true
        val clFloat = holder.itemView.findViewById<View>(R.id.clFloat) as ConstraintLayout
        clFloat.visibility = View.VISIBLE
    }

    private fun bindContent(holder: BaseViewHolder, bean: WallPaperBean) {
        if (getAdapterMode() == AdapterMode.COMMON) {
            showFloatView(holder, bean)
        } else {
            hideFloatView(holder)
            val controller = holder.itemView.findViewById<View>(R.id.lockView) as LockView
            controller.visibility = View.VISIBLE
        }


        bindDescription(holder, bean)

        // For the text-lock scenario
        bindLockView(holder, bean)

        val surfaceView: StyledPlayerView = holder.itemView.findViewById(R.id.surfaceView)
        surfaceView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        surfaceView.useController = false


        val ivDetail = holder.itemView.findViewById<View>(R.id.ivDetail) as ImageView
        ivDetail.visibility = View.VISIBLE
        Glide.with(context)
            .load(bean.wallpaperImg)
            .into(ivDetail)
        val avatarImg = holder.itemView.findViewById<View>(R.id.iv_avatar) as ImageView
        ImageLoader3.loadAvatar(avatarImg, bean.author?.headUrl ?: "", 1000)
        val tvAuthor = holder.itemView.findViewById<View>(R.id.tv_author) as TextView
        tvAuthor.text = bean.author?.name
    }

    // region Common
    private fun hideFloatView(holder: BaseViewHolder) {
        holder.itemView.tag = false
        val clFloat = holder.itemView.findViewById<View>(R.id.clFloat) as ConstraintLayout
        clFloat.visibility = View.GONE
    }

    // Click to toggle the visibility of view @id/clFloat
    private fun toggleFloatView(holder: BaseViewHolder, adapter: OriginalityDetail4DynamicAdapter, bean: WallPaperBean, it: View?) {
        if (holder.itemView.tag == true) {
            adapter.hideFloatView(holder)
        } else {
            adapter.showFloatView(holder, bean)
        }
    }

    private fun bindClicks(holder: BaseViewHolder, bean: WallPaperBean) = with(holder) {
        val adapter = this@OriginalityDetail4DynamicAdapter

        itemView.findViewById<ImageView>(R.id.ivCharge).setOnClickListener { onChargeClick(adapter, holder, bean, it) }
        itemView.findViewById<BLTextView>(R.id.setWallpaper).setOnClickListener { onSetWallpaperClick(adapter, holder, bean, it) }
        itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener { toggleFloatView(holder, adapter, bean, it) }
        itemView.findViewById<ImageView>(R.id.ivMulticlass).setOnClickListener { onMulticlassClick(bean, adapter, it) }
    }

    private fun onMulticlassClick(bean: WallPaperBean, adapter: OriginalityDetail4DynamicAdapter, it: View?) {
        AnalyticsEventTracker.trackEvent(StringDecoder.getString(""), AnalyticsEventTracker.buildJson(
                StringDecoder.getString(""),
                StringDecoder.getString(""),
                StringDecoder.getString(""),
                StringDecoder.getString(""),
                null,
                bean.id.toString(),
                0,
                adapter.getFromPageName(),
                StringDecoder.getString("")))
        val activity = adapter.activity
        MulticlassWallpaperAct.start(activity, bean)
    }

    private fun onChargeClick(adapter: OriginalityDetail4DynamicAdapter, holder: BaseViewHolder, bean: WallPaperBean, view: View?) {
        adapter.reportAndShowSetAd(holder, bean)
    }

    private fun onSetWallpaperClick(adapter: OriginalityDetail4DynamicAdapter, holder: BaseViewHolder, bean: WallPaperBean, view: View?) {
        adapter.showSetAdAndApply(holder, bean)
    }
    // endregion

    // region Prepare for text lock
    // For text LockView
    private fun bindLockView(holder: BaseViewHolder, bean: WallPaperBean) {
        val controller = holder.itemView.findViewById<View>(R.id.lockView) as LockView

        controller
            .setActivity(activity)
            .setWallPaperBean(bean)
            .setLockText(lockText)
            .resetToInputMode()
    }
    // endregion


    private fun bindDescription(holder: BaseViewHolder, bean: WallPaperBean) {
        val tvDesc = holder.itemView.findViewById<TextView>(R.id.tvDesc)
        tvDesc.text = bean.wallpaperName
    }

    // For text LockView
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent) {
        refreshLockViews()
    }

    // For text LockView
    fun refreshLockViews() {
        for (each: BoundItem in holderStore.holders.values) {
            val controller = each.holder.itemView.findViewById<View>(R.id.lockView) as LockView
            controller.refreshViews()
        }
    }

    override fun refreshItem(position: Int) {
        try {
            val each: BoundItem = holderStore.holders.get(position)!!
            bindDescription(each.holder, each.bean)
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun convert(holder: BaseViewHolder, bean: WallPaperBean) {
        bindContent(holder, bean)

        // Click listeners
        bindClicks(holder, bean)

        // For both scenarios: store the holder
        holderStore.holders[holder.layoutPosition] = BoundItem(holder, bean)
    }

    override fun setAdapterModeValue(value: AdapterMode) {
        super.setAdapterModeValue(value)

        when (value) {
            AdapterMode.COMMON -> {
                for (each: BoundItem in holderStore.holders.values) {
                    showFloatView(each.holder, each.bean)
                    val controller =
                        each.holder.itemView.findViewById<View>(R.id.lockView) as LockView
                    controller.visibility = View.GONE
                }
            }
            AdapterMode.TEXT_LOCK -> {
                for (each: BoundItem in holderStore.holders.values) {
                    hideFloatView(each.holder)
                    val controller =
                        each.holder.itemView.findViewById<View>(R.id.lockView) as LockView
                    controller.visibility = View.VISIBLE
                    controller.resetToInputMode()
                }
            }
            else -> {
            }
        }

    }
}
