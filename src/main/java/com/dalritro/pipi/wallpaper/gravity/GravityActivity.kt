/*
 * Shows a three-column, paged grid of gravity items and opens the preview screen for a tapped
 * item. It asks HomePresenter for a page, and the presenter calls back onDataLoaded or
 * onLoadError. `page` always holds the next page to request: it starts at 1, is reset to 1 by
 * pull-to-refresh, and goes up only after a non-empty page arrives. `dataList` mirrors what the
 * adapter shows and is handed to the preview screen. When scrolling stops, analytics events are
 * sent.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import unnamed.AdapterBinder
import unnamed.AnalyticsEventTracker
import unnamed.GravityListView
import unnamed.StringDecoder

class GravityActivity : BaseActivity(), GravityListView {

    /**
     * A getter, so the string is decoded again on every read rather than stored.
     */
    private val pageName: String
        get() = StringDecoder.decode("y6uy1K+Z35mA14i41KOURg==")

    /**
     * Decoded on each read and passed to the custom load-more view as its source key.
     */
    private val sourceKey: String
        get() = StringDecoder.decode("ABHWuqndjJvWqprLrbnXgqzQjY/Vr6kRHQ==")

    override fun getLayoutId(): Int {
        return R.layout.activity_gravity
    }

    override fun bindEvents() {
        // The tapped adapter index goes to the preview together with the whole `dataList`, so the
        // preview can start at that item. The cast works because `mutableListOf` gives an
        // ArrayList on the JVM.
        adapter.setOnItemClickListener(OnItemClickListener { baseQuickAdapter, view, i ->
            //跳重力预览页面
            GravityPreviewActivity.start(
                this,
                GravityBeanList().apply {
                    position = i
                    listData = dataList as ArrayList<GravityBean>
                })
        })
        findViewById<SmartRefreshLayout>(R.id.refresh4D).setRefreshHeader(ClassicsHeader(this))
        // Setting page back to 1 makes onDataLoaded replace the list instead of appending to it.
        findViewById<SmartRefreshLayout>(R.id.refresh4D).setOnRefreshListener {
            page = 1
            loadData()
        }

    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            finish()
        }
    }

    /**
     * Requests whatever `page` currently holds; only the refresh listener changes it before
     * calling.
     */
    override fun loadData() {
        presenter.loadGravityList(page)

    }

    /**
     * For example, page 1 returns 12 items: dataList and adapter are replaced and page becomes 2.
     * Page 2 then returns 0 items: nothing is appended, load-more is marked ended, and page stays
     * 2.
     */
    override fun onDataLoaded(list: ArrayList<GravityBean>) {
        hideRefreshing()
        if (page == 1) {
            dataList.clear()
            dataList.addAll(list)
            adapter.setList(list)
        } else {
            dataList.addAll(list)
            adapter.addData(list)
        }
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any successful load hides the no-network panel, including a retry started from that
        // panel.
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.GONE
    }

    /**
     * If the first page fails, the full-screen retry panel is shown. A later page failing only
     * stops the load-more spinner. `page` was not incremented, so the next attempt asks for the
     * same page.
     */
    override fun onLoadError(code: Int) {
        hideRefreshing()
        if (page == 1) {
            findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }

    }

    /**
     * Exceptions from finishRefresh are swallowed, so the list updates that follow in the
     * callbacks still run.
     */
    private fun hideRefreshing() {
        try {
            findViewById<SmartRefreshLayout>(R.id.refresh4D).finishRefresh()
        } catch (e: Exception) {

        }
    }


    private val adapter = GravityAdapter()

    private var presenter = HomePresenter()

    /**
     * Attaching the view here lets the presenter deliver its results to this activity's callbacks.
     */
    override fun initRecyclerView() {
        presenter.attachView(this)
        findViewById<RecyclerView>(R.id.recyclerView4D).layoutManager =
            GridLayoutManager(this, 3)

        // 添加RecyclerView滚动事件监听
        findViewById<RecyclerView>(R.id.recyclerView4D).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // 当滚动停止时记录事件并检查是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 跟踪页面滚动事件
                        AnalyticsEventTracker.trackEvent(
                            StringDecoder.decode("WlBcXkhYR1JC"), // 事件名称
                            AnalyticsEventTracker.buildJson(
                                event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                                category = StringDecoder.decode("xLa917Ki0pSx1Y+V"),
                                action = StringDecoder.decode("y4qh17KR")
                            )
                        )

                    // 检查是否滚动到底部
                    val layoutManager = findViewById<RecyclerView>(R.id.recyclerView4D).layoutManager as GridLayoutManager
                    // This equals itemCount - 1 only when the last item is fully on screen.
                    // Combined with the End status, the user has reached the final loaded item.
                    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

                    // 当滚动到底部时发送事件
                    if (lastVisibleItemPosition == layoutManager.itemCount - 1 &&
                        adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End
                    ) {
                            // Sent in addition to the idle-scroll event above, with an extra
                            // label.
                            AnalyticsEventTracker.trackEvent(
                                StringDecoder.decode("WlBcXkhYR1JC"), // 事件名称
                                AnalyticsEventTracker.buildJson(
                                    event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                                    category = StringDecoder.decode("xLa917Ki0pSx1Y+V"),
                                    action = StringDecoder.decode("y4qh17KR0r+A14+4"),
                                    label = StringDecoder.decode("xbaa17KR35CW17q8")
                                )
                            )
                    }
                }
            }
        })

        //自定义LoadMoreView
        adapter.loadMoreModule.loadMoreView = AdapterBinder(this@GravityActivity, sourceKey = sourceKey)
        //在收到倒数第几条时加载更多
        adapter.loadMoreModule.preLoadNumber = 3
        // Page-load requests reuse `page`, which already points at the next page after the last
        // success.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }

        findViewById<RecyclerView>(R.id.recyclerView4D).adapter =
            adapter
        // Tapping the no-network panel retries the current page.
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            loadData()
        }
    }

    /**
     * The next page number to request; it is never decremented.
     */
    private var page = 1
    private val dataList = mutableListOf<GravityBean>()

}
