/*
 * Shows a paged two-column grid of video community items with pull-to-refresh, load-more and
 * analytics events. postData asks VideoCommunityPresenter for the current page, and onDataLoaded
 * either replaces the list (page 1) or appends to it. The page counter is state shared by refresh
 * and load-more: resetAndReload sets it back to 1, and onDataLoaded advances it only after a full
 * page arrives. Tapping an item opens VideoCommunityDetailAct with the position and a copy of the
 * loaded list, while eventHelper reports items that became visible through reportEvent.
 */
package com.dalritro.pipi.wallpaper.video_community

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ListDataEventHelper
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

class VideoCommunityListAct : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_video_community_list
    }

    /**
     * Next page to request; starts at 1, is reset by resetAndReload and is incremented in
     * onDataLoaded only after a full page.
     */
    var page = 1
    /**
     * Sent to the presenter as the page size and also used as the threshold that decides whether
     * more pages exist.
     */
    var pageSize = 10

    var eventHelper = ListDataEventHelper()
    var adapter = VideoCommunityListAdapter()

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, VideoCommunityListAct::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Page 1 means a fresh load or refresh: it stops the refresh header, replaces the list and
     * checks exposure after 100 ms so the grid has laid out; later pages append. A full page (10
     * of 10) completes load-more and moves page forward, while a short page (7 of 10) ends
     * load-more and leaves page unchanged.
     */
    private fun onDataLoaded(list: ArrayList<VideoCommunityBean>) {
        if (page == 1) {
            findViewById<SmartRefreshLayout>(R.id.srlVideoCommunity)?.finishRefresh()
            adapter.setList(list)
            findViewById<RecyclerView>(R.id.rcvList)?.postDelayed({
                eventHelper.checkExposure()
            }, 100)
        } else {
            adapter.addData(list)
        }
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * Runs when fetchVideos yields null; its body is empty, so neither the refresh header nor the
     * load-more state is updated on this path.
     */
    private fun onEmpty() {
    }

    /** 返回按钮点击 */
    private fun onBackClick() {
        // Logs an analytics event before the screen closes.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WUNZUVNK"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("xYeT16mK0LmZ1Ia4"),
                StringDecoder.decode("xZa225qo0r+n2pSF"),
                StringDecoder.decode("xY6k16On"),
                StringDecoder.decode("yrOJ17+C")
            )
        )

        finish()
    }

    /** 下拉刷新 */
    private fun resetAndReload() {
        // Clearing exposed ids lets items shown again after the refresh be reported again; page
        // must be 1 before postData so that onDataLoaded replaces the list instead of appending.
        eventHelper.clearExposedIds()
        page = 1
        postData()
    }

    /** 上报埋点 */
    fun reportEvent(video_name: String) {
        // Called by eventHelper for each exposed item, with the item's name passed as the last
        // value of the event JSON.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WUNZUVNK"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("xYeT16mK0LmZ1Ia4"),
                StringDecoder.decode("xZa225qo0r+n2pSF"),
                StringDecoder.decode("xZa225qo0oex26iP"),
                StringDecoder.decode("y6qt172w"),
                video_name
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // Fires on every onStart, so coming back from the detail screen logs this event again.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WUNZUVNK"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("xYeT16mK0LmZ1Ia4"),
                StringDecoder.decode("xZa225qo0r+n2pSF"),
                "",
                StringDecoder.decode("y6qt172w")
            )
        )
    }

    override fun initView() {
        super.initView()
        findViewById<SmartRefreshLayout>(R.id.srlVideoCommunity).setRefreshHeader(
            ClassicsHeader(this))
        findViewById<RecyclerView>(R.id.rcvList).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rcvList).adapter = adapter

        // Load-more fetches the current page, which onDataLoaded has already advanced after the
        // previous full page.
        adapter.loadMoreModule.setOnLoadMoreListener { postData() }
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.imgBack)
            .setOnClickListener { onBackClick() }
        findViewById<SmartRefreshLayout>(R.id.srlVideoCommunity)
            .setOnRefreshListener { resetAndReload() }
        findViewById<RecyclerView>(R.id.rcvList).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Logging only when scrolling becomes idle gives one event per scroll rather
                    // than one per frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        AnalyticsEventTracker.trackEvent(
                            StringDecoder.decode("WUNZUVNK"),
                            AnalyticsEventTracker.buildJson(
                                StringDecoder.decode("xYeT16mK0LmZ1Ia4"),
                                StringDecoder.decode("xZa225qo0r+n2pSF"),
                                "",
                                StringDecoder.decode("y4qh17KR")
                            )
                        )
                    }
                }
            }
        )
        adapter.setOnItemClickListener { _, _, position ->
                val list = ArrayList(adapter.data)
                // Guards only the analytics lookup; a null videoId is sent as an empty string.
                if (position < list.size) {
                    val bean = list[position]
                    AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode("WUNZUVNK"),
                        AnalyticsEventTracker.buildJson(
                            StringDecoder.decode("xYeT16mK0LmZ1Ia4"),
                            StringDecoder.decode("xZa225qo0r+n2pSF"),
                            StringDecoder.decode("xZa225qo0oex26iP"),
                            StringDecoder.decode("yrOJ17+C"),
                            bean.videoId ?: ""
                        )
                    )
                }

                VideoCommunityDetailAct.start(
                    this,
                    VideoCommunityDetailAct.DataBean(position, list)
                )
            }
        // eventHelper watches the adapter and passes each exposed item's beanId to reportEvent.
        eventHelper.bind(adapter) { reportEvent(it.beanId) }
    }

    override fun initData() {
        super.initData()

    }

    override fun postData() {
        super.postData()

        // A null result goes to onEmpty; any list, even an empty one, goes to onDataLoaded, where
        // a size below pageSize ends load-more.
        VideoCommunityPresenter.fetchVideos(page, pageSize) {
            if (it == null) {
                onEmpty()
            } else {
                onDataLoaded(it)
            }
        }
    }
}
