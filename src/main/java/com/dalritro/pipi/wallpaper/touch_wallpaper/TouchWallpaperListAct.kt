/*
 * Shows touch wallpapers in a paged two-column list. postData asks HomePresenter for page
 * pageNumber and keeps only TouchWallpaperBean results; onDataLoaded then replaces the list or
 * appends to it. pageNumber is the shared state: a refresh resets it to 1, each non-empty page
 * advances it, and an empty page ends load-more. A first-page failure shows the no-network view,
 * and tapping that view retries. Starts, idle scrolls and item taps send analytics events, and an
 * item tap opens the detail screen.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_touch_wallpaper_list.*

import unnamed.AdapterBinder
import unnamed.AnalyticsEventTracker
import unnamed.IntentExtras
import unnamed.StringDecoder

/**
 * 触屏壁纸列表页
 */
class TouchWallpaperListAct : BaseActivity {

    /**
     * Decoded again on every read; used only to build the load-more view in initData.
     */
    private val pageName: String
        get() = StringDecoder.decode("ABHWuqndjJvWqprLrbnXgqzQjY/Vr6kRHQ==")
    private var presenter = HomePresenter()
    /**
     * Next page to request, counted from 1. It is advanced only after a non-empty page.
     */
    private var pageNumber = 1
    private var adapter = TouchWallpaperListAdapter()
    private var categoryBean: CategoryBean? = null


    constructor(categoryBean: CategoryBean) : super() {
        this.categoryBean = categoryBean
    }

    /**
     * Android creates activities through this no-argument constructor, so categoryBean stays null
     * when the screen is opened through start.
     */
    constructor() : super()


    override fun getLayoutId(): Int = R.layout.activity_touch_wallpaper_list

    override fun initViews() {
        // Two items per row.
        rcvList.layoutManager = GridLayoutManager(this@TouchWallpaperListAct, 2)
        rcvList.adapter = adapter
        refreshView.setRefreshHeader(ClassicsHeader(this))
    }

    /**
     * Runs on every start, so coming back to this screen records another event.
     */
    public override fun onStart() {
        super.onStart()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yJKx1YKBBhkA"),
                StringDecoder.decode("xZaW1Lym0pSx1Y+V1Lil0Jif3pGH"),
                action = StringDecoder.decode("y6qt172w"),
                label = PageTag.TOUCH_WALLPAPER_LIST.info
            )
        )
    }

    override fun bindListeners() {
        super.bindListeners()
        imgBack.setOnClickListener { finish() }
        rcvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reports only when scrolling settles to idle, so one fling gives one event and
                // not one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                            StringDecoder.decode("yJKx1YKBBhkA"),
                            StringDecoder.decode("xZaW1Lym0pSx1Y+V1Lil0Jif3pGH"),
                            action = StringDecoder.decode("y4qh17KR"),
                            label = PageTag.TOUCH_WALLPAPER_LIST.info
                        )
                    )
                }
            }
        })
        // Retries with the current pageNumber, which is still 1 after a first-page failure because
        // failures never advance it.
        clNoNetRoot.setOnClickListener { postData() }
        refreshView.setOnRefreshListener {
            // Resetting to 1 makes onDataLoaded replace the whole list and not append to it.
            pageNumber = 1
            postData()
        }
        // Logs the tap with the bean id, and with a type picked by whether execVipFeatures equals
        // 1. It then opens the detail page tagged as coming from this list.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as TouchWallpaperBean
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("xZaW1Lym0pSx1Y+V1Lil0Jif3pGH"),
                    StringDecoder.decode("yoWQ1KWp"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = bean.id,
                    source = PageTag.TOUCH_WALLPAPER_LIST.info,
                    type = StringDecoder.decode(
                        if (bean.execVipFeatures == 1) "W1hA" else "yIiP16mz"
                    )
                )
            )
            TouchWallpaperDetailAct.start(
                this@TouchWallpaperListAct,
                bean,
                fromPageTags = PageTag.TOUCH_WALLPAPER_LIST
            )
        }
        // Loads the next page, using the pageNumber that the last non-empty page advanced.
        adapter.loadMoreModule.setOnLoadMoreListener { postData() }
    }

    override fun initData() {
        adapter.loadMoreModule.loadMoreView = AdapterBinder(this, pageName)
        // Load-more starts when two items remain before the end of the list.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    override fun postData() {
        // Asks for 20 items of pageNumber. The first lambda handles failure and the second handles
        // success.
        presenter.requestListData(
            pageNumber,
            20,
            StringDecoder.decode("Gw=="),
            StringDecoder.decode("f3RzfXV0cnl0"),
            { onLoadFailed() },
            { list ->
                val list1 = arrayListOf<TouchWallpaperBean>()
                // Elements that are not TouchWallpaperBean are dropped, so a page can come back
                // shorter than 20. If all of them are dropped, the empty list is treated as the
                // end.
                for (bean in list) {
                    if (bean is TouchWallpaperBean) {
                        list1.add(bean)
                    }
                }
                onDataLoaded(list1)
            }
        )
    }

    /**
     * 数据加载结束
     * @param list 数据结果集
     */
    fun onDataLoaded(list: ArrayList<TouchWallpaperBean>) {
        finishRefreshing()
        // Page 1 replaces everything, for the first load or a refresh; later pages append.
        if (pageNumber == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
        // An empty page ends load-more and leaves pageNumber as it is. Otherwise, for example,
        // after page 1 loads, pageNumber becomes 2 for the next load-more.
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            ++pageNumber
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any success hides the no-network view, including after a retry from that view.
        clNoNetRoot.visibility = View.GONE
    }

    /**
     * 加载数据出错
     */
    fun onLoadFailed() {
        finishRefreshing()
        // Only a first-page failure shows the error view. A later-page failure just ends the
        // load-more state, so the next attempt retries the same page.
        if (pageNumber == 1) {
            clNoNetRoot.visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * 下拉刷新完成
     */
    private fun finishRefreshing() {
        // Called from both the success path and the failure path, so the pull-to-refresh header
        // stops in either case.
        refreshView?.finishRefresh()
    }

    companion object Launcher {
        /**
         * 打开触屏壁纸列表页
         * @param ctx 上下文参数
         * @param pageTag 来源页标识
         */
        fun start(ctx: Context, pageTag: PageTag = PageTag.UNKNOWN) {
            // Stores the caller's page tag through IntentExtras; callers that pass none send
            // PageTag.UNKNOWN.
            val intent = Intent(ctx, TouchWallpaperListAct::class.java).apply {
                IntentExtras.putPageTag(this, pageTag)
            }
            ctx.startActivity(intent)
        }
    }
}
