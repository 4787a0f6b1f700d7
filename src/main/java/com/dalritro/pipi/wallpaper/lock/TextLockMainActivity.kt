/*
 * Shows a paged two-column grid of text-lock wallpapers with pull-to-refresh, load-more, a retry
 * view and analytics events. listAdapter is lateinit and is only assigned in preInit, so preInit
 * must run before initView and initEvent use it. initData asks a HomePresenter for currentPage,
 * and the result comes back through performTextLockListData or performTextLockListError. Those
 * callbacks decide whether currentPage advances. A tap turns the adapter's position into an index
 * within a filtered list before the detail screen opens.
 */
package com.dalritro.pipi.wallpaper.lock

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.parameter.TextLockParameterActivity
import kotlinx.android.synthetic.main.activity_text_lock_main.*
import unnamed.WallPaperDataProvider
import unnamed.AnalyticsEventTracker
import unnamed.AdapterBinder
import unnamed.StringDecoder
import unnamed.TextLockListView
import unnamed.TutorialHelper

/**
 * 描述：文字锁屏主页
 */
class TextLockMainActivity : BaseActivity(), TextLockListView {

    /**
     * A response with fewer items than this is treated as the last page.
     */
    companion object {
        // 每页请求的数据量
        private const val PAGE_SIZE = 20
    }

    /**
     * The page number for the next request. It starts at 1, goes back to 1 on pull-to-refresh, and
     * rises only after a full page arrives. For example, 20 items on page 1 make it 2; then 15
     * items on page 2 leave it at 2 and end load-more.
     */
    private var currentPage = 1

    /**
     * Reset before each first-page load so that ad slots are recorded again from scratch. The
     * buildList callbacks feed it through recordAdItem.
     */
    private val listDataHelper = ListDataHelper()

    /**
     * 壁纸数据集合
     */
    private var wallPaperList = arrayListOf<WallPaperBean>()

    //列表适配器
    private lateinit var listAdapter: WallPaperListAdapter

    /**
     * Runs each time the activity becomes visible, so the event can fire more than once per
     * instance.
     */
    override fun onStart() {
        super.onStart()
        sendEvent("", StringDecoder.decode("y6qt172w"))
    }

    override fun getLayoutId() = R.layout.activity_text_lock_main

    override fun initView() {
        // Two columns; every item in the adapter takes one grid cell.
        textLockRecycler.layoutManager = GridLayoutManager(applicationContext, 2)
        textLockRecycler.adapter = listAdapter
        textLockRefresh.setRefreshHeader(ClassicsHeader(applicationContext))
    }

    override fun initEvent() {
        //关闭点击事件
        close.setOnClickListener {
            sendEvent(StringDecoder.decode("xY6k16On"))
            finish()
        }

        // Resetting the page first makes performTextLockListData replace the list instead of
        // appending to it.
        textLockRefresh.setOnRefreshListener {
            currentPage = 1
            initData()
        }
        textLockSetting.setGroupClickListener {
            sendEvent(StringDecoder.decode("y6e315Wu3qOx2puT1o2c"))
            TextLockParameterActivity.start(this@TextLockMainActivity)
        }
        tutorial.setGroupClickListener {
            sendEvent(StringDecoder.decode("y6Sp1ZCy"))
            TutorialHelper.show(this@TextLockMainActivity)
        }
        //重试按钮
        clNoNetRoot.setOnClickListener { initData() }
        // 加载更多监听
        listAdapter.loadMoreModule.setOnLoadMoreListener {
            // Requests currentPage, which performTextLockListData already moved past the last full
            // page.
            initData()
        }
        //壁纸点击监听
        listAdapter.setOnItemClickListener { _, _, position ->
            val list = listAdapter.data
            val bean: WallPaperBean? = listAdapter.data[position]
            sendEvent(StringDecoder.decode("yIGx26Wb"), itemId = bean?.id.toString())
            // Gets a copy of the adapter data, so the marking and filtering in createDetailParams
            // leave the adapter's own list untouched as a list.
            DetailPresenter.launchDetail(
                context = this,
                provider = createDetailParams(ArrayList(list), position),
                pageTag = PageTag.TEXT_LOCK_LIST_VIEW,
                type = 0,
                targetScene = DetailPresenter.TargetScene.SET_TEXT_LOCK
            )
            WallPaperModuleHelper.reportWallPaperStatus(4, list[position].id)
        }
        //滚动监听
        textLockRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reports only when a scroll settles to idle, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sendEvent("", StringDecoder.decode("y4qh17KR"))
                }
            }
        })
    }

    override fun initData() {
        // Creates a new presenter for each request; the result comes back through the
        // TextLockListView callbacks on this activity.
        HomePresenter(this).requestTextLockList(currentPage)
    }

    override fun performTextLockListData(list: ArrayList<WallPaperBean>) {
        finishRefreshSilently()
        // Page 1 replaces the whole list, including on refresh; later pages are appended to it.
        if (currentPage == 1) {
            listDataHelper.reset()
            listAdapter.setList(
                listDataHelper.buildList(
                    list
                ) { bean: WallPaperBean, type: ListDataHelper.ListAdType ->
                    listDataHelper.recordAdItem(bean, type)
                }
            )
        } else {
            listAdapter.addData(
                listDataHelper.buildList(
                    list
                ) { bean: WallPaperBean, type: ListDataHelper.ListAdType ->
                    listDataHelper.recordAdItem(bean, type)
                }
            )
        }
        // Checks the raw response size, before ad entries are added, so ad insertion does not
        // affect the end-of-list decision.
        if (list.size < PAGE_SIZE) {
            listAdapter.loadMoreModule.loadMoreEnd()
        } else {
            currentPage++
            listAdapter.loadMoreModule.loadMoreComplete()
        }
        clNoNetRoot.visibility = View.GONE
    }

    /**
     * A failed first page shows the retry view, whose click calls initData again. A failed later
     * page only completes load-more, and currentPage stays the same, so the next load-more retries
     * that page.
     */
    override fun performTextLockListError(failType: Int) {
        finishRefreshSilently()
        if (currentPage == 1) {
            clNoNetRoot.visibility = View.VISIBLE
        } else {
            listAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun preInit() {
        val settingList = wallPaperList
        // The adapter is built on wallPaperList, so that list holds the rows the grid shows.
        listAdapter = WallPaperListAdapter(this, settingList, layoutType = 0)
        listAdapter.setFirstAdTag(AdTag.AD_33030)
        listAdapter.setSecondAdTag(AdTag.AD_33031)
        listAdapter.setAdapterMode(WallPaperListAdapter.AdapterMode.TEXT_LOCK)

        listAdapter.loadMoreModule.loadMoreView =
            AdapterBinder(
                applicationContext,
                getSourceTag()
            )
        // Asks the load-more module to fire when the list gets within 10 items of its end, not
        // only when the end is reached.
        listAdapter.loadMoreModule.preLoadNumber = 10
    }

    /**
     * Keeps only items of type 0, 1 or 2 and finds the tapped item's index in that filtered list,
     * using isClick as a temporary marker. Example: with [w0, x, w1, w2], where x has another
     * type, tapping position 2 (w1) gives the list [w0, w1, w2] and index 1. If the tapped item is
     * filtered out, the index falls back to 0.
     */
    private fun createDetailParams(
        allData: ArrayList<WallPaperBean>,
        position: Int
    ): WallPaperDataProvider {
        val current = allData[position]
        current.isClick = true
        val wallpapers = arrayListOf<WallPaperBean>()
        allData.forEach { data ->
            if (data.type == 0
                || data.type == 1
                || data.type == 2) {
                wallpapers += data
            }
        }
       val count = wallpapers.size
        val current2 = (0 until count).firstOrNull { pos ->
            wallpapers[pos].isClick
        } ?: 0
        // Clears the marker so a later tap does not match this item.
        current.isClick = false
        return WallPaperDataProvider(wallpapers, current2)
    }

    /**
     * Any exception from finishRefresh is ignored, so a failed refresh-finish never interrupts the
     * data or error handling.
     */
    private fun finishRefreshSilently() {
        try {
            textLockRefresh.finishRefresh()
        } catch (e: Exception) {
        }
    }

    /**
     * 获取 source tag
     */
    private fun getSourceTag() = StringDecoder.decode("ABHWuqndjJvWqprLrbnXgqzQjY/Vr6kRHQ==")

    /**
     * 发送事件
     */
    private fun sendEvent(
        action: String,
        elementCode: String = StringDecoder.decode("yrOJ17+C"),
        itemId: String = ""
    ) {
        // Every event goes to the same tracker with the same two fixed labels. elementCode falls
        // back to its default when callers leave it out, and itemId is sent as the screen field.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WVRIRmdVWFRb"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("y6e315Wu3qOxAxsd"),
                StringDecoder.decode("y6e315Wu3qOx17262ZGa"),
                action,
                elementCode,
                screen = itemId
            )
        )
    }
}
