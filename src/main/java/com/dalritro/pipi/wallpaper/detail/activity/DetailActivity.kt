package com.dalritro.pipi.wallpaper.detail.activity

import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dalritro.pipi.route.service.INatureDetailAdapterHelper
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.detail.view.AdapterMode
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import com.dalritro.pipi.wallpaper.detail.view.Detail4ChargeAdapter
import com.dalritro.pipi.wallpaper.detail.view.Detail4DynamicAdapter
import com.dalritro.pipi.wallpaper.detail.view.Detail4DynamicMakeAdapter
import com.dalritro.pipi.wallpaper.detail.view.Detail4GuestAdapter
import com.dalritro.pipi.wallpaper.detail.view.Detail4StaticAdapter
import com.dalritro.pipi.wallpaper.detail.view.Detail4StaticMakeAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DialogDismissEvent
import unnamed.DialogShowEvent
import unnamed.AppStateManager
import unnamed.IntentExtras
import unnamed.RoutePaths
import unnamed.WallPaperStatusEvent
import unnamed.WallpaperVideoPlayer

/**
 * The wallpaper detail page: the wallpapers that [DetailPresenter.launchDetail] was given, one a page,
 * paged vertically from the one it was opened on. A video wallpaper plays while its page shows. Each
 * page offers to download the wallpaper and to set it.
 */
class DetailActivity : BaseActivity() {
    val player = WallpaperVideoPlayer()
    lateinit var detailAdapter: BaseDetailAdapter
        private set
    private var wallpapers: List<WallPaperBean> = emptyList()
    private var startPosition = 0
    private var currentPosition = -1
    private var pageIds: List<Int> = emptyList()
    private var pageTag = PageTag.UNKNOWN
    private var type = 0

    companion object accessor {
        /** Whether a detail page is open. */
        var isEnabled = false
            private set
    }

    override fun getLayoutId(): Int = R.layout.activity_detail

    override fun readIntentExtras() {
        DetailPresenter.provider?.let {
            wallpapers = it.dataList
            startPosition = it.position
        }
        type = intent.getIntExtra(DetailPresenter.EXTRA_TYPE, 0)
        pageIds = intent.getIntArrayExtra(DetailPresenter.EXTRA_PAGE_IDS)?.toList() ?: emptyList()
        pageTag = IntentExtras.extrasOf(this)
    }

    /** The [DetailPresenter.TargetScene] ids that the page was opened with. */
    fun getPageIds(): List<Int>? = pageIds

    /** The wallpaper whose page shows. */
    fun currentBean(): WallPaperBean? = wallpapers.getOrNull(currentPosition.coerceAtLeast(0))

    override fun initViews() {
        isEnabled = true
        EventBus.getDefault().register(this)
        val from = pageTag.des
        detailAdapter = when {
            pageTag == PageTag.GUEST -> Detail4GuestAdapter(this, player)
            pageTag == PageTag.CHARGE_ANIM -> Detail4ChargeAdapter(this, player)
            pageTag == PageTag.MAKE_FOR_MINE && type == 0 -> Detail4DynamicMakeAdapter(this, from, player)
            pageTag == PageTag.MAKE_FOR_MINE -> Detail4StaticMakeAdapter(this, from, player)
            type == 0 && AppStateManager.mainTab?.naturalStatus == true ->
                (ARouter.getInstance().build(RoutePaths.AppPaths.natureDetailAdapterHelperPath).navigation() as INatureDetailAdapterHelper).getDynamicAdapter(this, from, player)
            type == 0 -> Detail4DynamicAdapter(this, from, player)
            else -> Detail4StaticAdapter(this, from, player)
        }
        detailAdapter.lockText = TextLockManager.getLockText()
        if (pageIds.contains(DetailPresenter.TargetScene.SET_TEXT_LOCK.id)) {
            detailAdapter.setAdapterModeValue(AdapterMode.TEXT_LOCK)
        }
        player.context = this
        player.adapter = detailAdapter
        player.currentSource = pageTag.info
        val recycler = findViewById<RecyclerView>(R.id.rcvDetail)
        recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        PagerSnapHelper().attachToRecyclerView(recycler)
        recycler.adapter = detailAdapter
        detailAdapter.setList(wallpapers)
        recycler.scrollToPosition(startPosition)
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    if (position >= 0) showPage(position)
                }
            }
        })
        recycler.post { showPage(startPosition) }
    }

    override fun bindClickListeners() {
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
    }

    /** Plays the page at [position] (its video, for a video wallpaper) and brings its counts up to date. */
    private fun showPage(position: Int) {
        if (position == currentPosition || position >= wallpapers.size) return
        if (currentPosition >= 0) player.reportPlayDuration()
        currentPosition = position
        player.prepareItem(position)
        detailAdapter.refreshItem(position)
    }

    override fun onResume() {
        super.onResume()
        player.play()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        isEnabled = false
        EventBus.getDefault().unregister(this)
        player.release()
        if (::detailAdapter.isInitialized) detailAdapter.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!WallPaperModuleHelper.isVideoWallpaperActive(this)) return
        when (requestCode) {
            WallPaperModuleHelper.REQUEST_CODE_VIDEO ->
                WallPaperModuleHelper.notifySetSuccess(this, SetSuccessScene.DYNAMIC_WALLPAPER, currentBean(), pageTag)
            VideoWallpaperService.REQUEST_CODE_MULTICLASS ->
                WallPaperModuleHelper.notifySetSuccess(this, SetSuccessScene.MULTICLASS_WALLPAPER, currentBean(), pageTag)
        }
    }

    /** A collect or like of a wallpaper on these pages changes its state and count. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWallPaperStatus(event: WallPaperStatusEvent) {
        wallpapers.forEachIndexed { index, bean ->
            if (bean.id != event.wallpaperId) return@forEachIndexed
            when {
                event.isCollect && !bean.collectStatus -> { bean.collectStatus = true; bean.collectNum++ }
                event.isCancelCollect && bean.collectStatus -> { bean.collectStatus = false; bean.collectNum-- }
                event.isLike && !bean.likeStatus -> { bean.likeStatus = true; bean.likeNum++ }
                event.isCancelLike && bean.likeStatus -> { bean.likeStatus = false; bean.likeNum-- }
            }
            detailAdapter.refreshItem(index)
        }
    }

    /** A dialog over the page holds its video while it shows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDialogShow(event: DialogShowEvent) {
        player.pause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDialogDismiss(event: DialogDismissEvent) {
        player.play()
    }
}
