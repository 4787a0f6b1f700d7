/*
 * Binds each full-screen video-wallpaper detail page: cover image, author and tag info, a VIP
 * price tag, a text-lock input view and all action buttons. Each page's holder and bean are stored
 * in the shared cache's holders map, keyed by layout position, as it is bound. Later mode
 * switches, lock refreshes and info refreshes then reach every page already bound, not only the
 * visible one. Registration on the default EventBus in init must be paired with onDestroy, which
 * unregisters it.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.author.AuthorUserInfoActivity
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.LockView
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.BoundItem
import unnamed.IntegralAnimator
import com.bumptech.glide.Glide
import unnamed.RefreshEvent
import unnamed.StringDecoder
import unnamed.WallpaperVideoPlayer

/**
 * 详情页视频壁纸适配器
 */
class Detail4DynamicAdapter(activity: AppCompatActivity, fromPage: String?, var cache: WallpaperVideoPlayer) :
    BaseDetailAdapter(activity, 0, fromPage, R.layout.layout_wallpaper_detail_4_dynamic) {

    /**
     * Registered at construction so RefreshEvent posts reach onMessageEvent; onDestroy undoes
     * this.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Picks the overlay from the adapter mode read at bind time, so pages bound after a mode
     * switch match the pages already switched through the cache.
     */
    private fun bindWallpaper(holder: BaseViewHolder, item: WallPaperBean) {
        // 处理浮动层显示
        if (getAdapterMode() == AdapterMode.COMMON) {
            showCommon(holder, item)
        } else {
            hideFloat(holder)
            // Outside COMMON mode, the info overlay is hidden and the lock input is shown in its
            // place.
            holder.itemView.findViewById<LockView>(R.id.lockView)
                .visibility = View.VISIBLE
        }

        // 加载壁纸信息
        bindInfo(holder, item)
        //初始化文字锁输入框
        bindLock(holder, item)

        // 初始化视频播放器
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).apply {
            // Zoom fills the whole page with the video and crops the overflow; there are no
            // playback controls because the page is view-only.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            useController = false
        }

        // 设置详情图片
        holder.itemView.findViewById<ImageView>(R.id.ivDetail).apply {
            visibility = View.VISIBLE
            // The cover image is made visible on every bind, so a recycled holder never keeps it
            // hidden.
            Glide.with(this@Detail4DynamicAdapter.context).load(item.wallpaperImg).into(this)
        }
    }

    /**
     * Gives the lock view its context, the page's bean and the adapter's current lockText, then
     * clears any typed input.
     */
    private fun bindLock(holder: BaseViewHolder, bean: WallPaperBean) {
        holder.itemView.findViewById<LockView>(R.id.lockView)
            .setActivity(activity)
            .setWallPaperBean(bean)
            .setLockText(lockText)
            .resetToInputMode()
    }

    /**
     * The itemView tag records whether the overlay is shown; the flRoot click handler reads it to
     * toggle.
     */
    private fun showCommon(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.tag = true
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.VISIBLE
        bindVipTag(holder, item)
    }

    /**
     * The tag shows only when vipFeatures is exactly 1. In IAA mode with an auto-renewal product
     * available, its text becomes a decoded prefix plus that product's showAmount; otherwise the
     * existing text is kept.
     */
    private fun bindVipTag(holder: BaseViewHolder, item: WallPaperBean) {
        if (item.vipFeatures == 1) {
            val tvVipTag4Wallpaper = holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper)
            tvVipTag4Wallpaper.visibility = View.VISIBLE
            if (AppStateManager.isIaaMode()) {
                val product = PayManager.getAutoRenewalProduct()
                if (product != null) {
                    val price = StringDecoder.decode("wo6V") + product.showAmount
                    tvVipTag4Wallpaper.text = price
                }
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvVipTag4Wallpaper).visibility = View.GONE
        }
    }

    /**
     * Fills the parts of a page that can change after binding, which is why refreshItem calls this
     * alone rather than a full bind.
     */
    private fun bindInfo(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.findViewById<CircleImageView>(R.id.imgAuthor).apply {
            loadImage(
                this@Detail4DynamicAdapter.context, this,
                item.author?.headUrl
            )
        }
        holder.itemView.findViewById<ImageView>(R.id.ivCollect).apply {
            setCollectIcon(this, item.collectStatus)
        }
        holder.itemView.findViewById<TextView>(R.id.tvCollect).apply {
            setCountTextSmall(this, item.collectNum)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_author).text =
            StringDecoder.decode("bQ==") + item.designer
        holder.itemView.findViewById<RecyclerView>(R.id.rcvDetailTag).apply {
            showTags(this, item.tags)
        }
        holder.itemView.findViewById<TextView>(R.id.tvDesc).apply {
            text = item.wallpaperName
        }
    }

    /**
     * Listeners are set again on each bind, replacing those of the bean the recycled holder showed
     * before.
     */
    private fun bindClickListeners(holder: BaseViewHolder, item: WallPaperBean) {
        // 创作者点击事件
        holder.itemView.findViewById<CircleImageView>(R.id.imgAuthor).setOnClickListener {
            // Authorless beans ignore the tap, which keeps the !! on the next line from throwing.
            if (null == item.author) return@setOnClickListener
            AuthorUserInfoActivity.start(activity, item.author!!)
        }

        // 下载按钮
        holder.itemView.findViewById<ImageView>(R.id.ivDownload).setOnClickListener {
            reportAndSetLocal(holder, item)
        }

        // 装扮跳转
        holder.itemView.findViewById<ImageView>(R.id.ivDecorate).setOnClickListener {
            openDecorateDetail(holder, item)
        }

        // 充电按钮
        holder.itemView.findViewById<ImageView>(R.id.ivCharge).setOnClickListener {
            reportAndShowSetAd(holder, item)
        }

        // 应用按钮
        holder.itemView.findViewById<BoomTextView>(R.id.setWallpaper).setOnClickListener {
            showSetAdAndApply(holder, item)
        }

        // 浮动层控制
        holder.itemView.findViewById<FrameLayout>(R.id.flRoot).setOnClickListener {
            // A tag that is null (never set) or false counts as hidden, so the first tap shows the
            // overlay.
            val isShow = holder.itemView.tag == true
            if (isShow) {
                hideFloat(holder)
            } else {
                showCommon(holder, item)
            }
        }

        // 收藏按钮
        holder.itemView.findViewById<ImageView>(R.id.ivCollect).setOnClickListener {
            // Taps on the collect icon less than 1000 ms after the last accepted tap are dropped,
            // so a double tap cannot toggle the collect state twice.
            if (!DebouncingUtils.isValid(
                    holder.itemView.findViewById<ImageView>(R.id.ivCollect),
                    1000
                )
            ) {
                return@setOnClickListener
            }
            onCollectClick(item)
        }

        // 分类跳转
        holder.itemView.findViewById<ImageView>(R.id.ivMulticlass).setOnClickListener {
            // Records the tap with the wallpaper id as screen and the page source before the
            // category screen opens.
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("xZ6W1Lu83paF"),
                    StringDecoder.decode("xbaa17KR0bqS15as1oqK"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = item.id.toString(),
                    source = getFromPage(),
                    type = StringDecoder.decode("yLuY1Li4")
                ),
            )
            MulticlassWallpaperAct.start(activity, item)
        }

        // 文字锁
        holder.itemView.findViewById<ImageView>(R.id.ivTextLock).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("xZ6W1Lu83paF"),
                    StringDecoder.decode("y6e315Wu3qOx"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = item.id.toString(),
                    source = getFromPage(),
                    type = StringDecoder.decode("yLuY1Li4")
                ),
            )
            // A second event is sent with the lock page title for the current lockText; the two
            // differ only in event name and fields.
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WVRIRmdVWFRb"),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("y6e315Wu3qOxAxsd"),
                    StringDecoder.decode("y6e315Wu3qOx2pqL17O30ZiC"),
                    action = StringDecoder.decode("y6qt172w"),
                    label = item.id.toString(),
                    screen = TextLockManager.getPageTitle(lockText)
                ),
            )
            // Switches every cached page, not just this one, into text-lock mode.
            setAdapterModeValue(AdapterMode.TEXT_LOCK)
        }
    }

    /**
     * Tag false keeps the toggle in flRoot's handler in step with the hidden overlay.
     */
    private fun hideFloat(holder: BaseViewHolder) {
        holder.itemView.tag = false
        holder.itemView.findViewById<ConstraintLayout>(R.id.clFloat).visibility = View.GONE
    }

    /**
     * Starts the animation on the entrance icon each time a page is bound.
     */
    private fun showIntegralEntrance(holder: BaseViewHolder) {
        holder.itemView.findViewById<ImageView>(R.id.moveIntegralEntrance).apply {
            IntegralAnimator.animate(this)
        }

    }

    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent) {
        refreshAllLocks()
    }

    /**
     * Rebinds only the info part of the cached page at that position. A position not in the cache
     * makes !! throw, and the exception is caught, so the call does nothing.
     */
    override fun refreshItem(position: Int) {
        try {
            val item = cache.holders[position]!!
            bindInfo(item.holder, item.bean)
        } catch (e: Exception) {
        }
    }

    /**
     * Refreshes the lock view of every cached page, whether or not it is on screen.
     */
    fun refreshAllLocks() {
        cache.holders.values.forEach { item ->
            item.holder.itemView.findViewById<LockView>(R.id.lockView)
                .refreshViews()
        }
    }

    /**
     * Unregistering stops EventBus from delivering events to this adapter after the page is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The order runs bind views, then listeners, then animation, then caching; the cache entry is
     * only added once the holder is fully bound.
     */
    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        bindWallpaper(holder, item)
        bindClickListeners(holder, item)
        showIntegralEntrance(holder)

        // A later bind at the same layout position replaces the earlier entry, so the cache holds
        // one page per position.
        cache.holders[holder.layoutPosition] = BoundItem(holder, item)
    }

    /**
     * super runs first so getAdapterMode returns the new mode for any page bound afterwards; the
     * loops below then update pages already bound.
     */
    override fun setAdapterModeValue(model: AdapterMode) {
        super.setAdapterModeValue(model)
        when (model) {
            AdapterMode.COMMON -> {
                // Returning to COMMON also reapplies the VIP tag and hides the lock input on each
                // cached page.
                cache.holders.values.forEach { item ->
                    showCommon(item.holder, item.bean)
                    item.holder.itemView.findViewById<LockView>(R.id.lockView)
                        .visibility = View.GONE
                }
            }

            // Each cached page hides its overlay and shows a cleared lock input, the same state
            // bindWallpaper gives pages bound later in this mode.
            AdapterMode.TEXT_LOCK -> {
                cache.holders.values.forEach { item ->
                    hideFloat(item.holder)

                    item.holder.itemView.findViewById<LockView>(R.id.lockView)
                        .run {
                            visibility = View.VISIBLE
                            resetToInputMode()
                        }
                }
            }

            else -> {}
        }
    }
}
