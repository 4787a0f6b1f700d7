/*
 * Shows a two-column, paged grid of wallpapers in decorate mode, fetched through HomePresenter,
 * which calls back onDataLoaded or onLoadError. The first page, from the first load or a
 * pull-to-refresh, replaces the adapter's list; later pages come from the adapter's load-more
 * module and are appended. buildDisplayList marks some items by their running position across
 * pages. initData creates wallPaperAdapter, so it must run before initViews and setListeners use
 * it. Collect and like events arriving on EventBus between onCreate and onDestroy update the
 * matching item in place.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.StringDecoder
import unnamed.WallPaperStatusEvent
import unnamed.AdapterBinder
import unnamed.WallPaperListView

/**
 * 装饰壁纸列表
 */
class DecorateActivity : BaseActivity(), WallPaperListView {

    lateinit var homePresenter: HomePresenter
    lateinit var wallPaperAdapter: WallPaperListAdapter
    /**
     * List handed to the adapter when it is built in initData.
     */
    private var wallPaperList = ArrayList<WallPaperBean>()

    /**
     * Next page to request; a value of 1 makes the next response replace the list instead of
     * appending to it.
     */
    var pageNumber = 1

    /**
     * Also used as the load-more preLoadNumber and as the full-page threshold in onDataLoaded.
     */
    var pageSize = 26
    var processedCount = 0
    /**
     * Running position of each item across all loaded pages, used by buildDisplayList to choose
     * marked slots; reset to 0 whenever page 1 arrives.
     */
    var itemIndex = 0
    /**
     * Stays 0 until the root view has been laid out, so until then any downward scroll shows the
     * back-to-top button.
     */
    var rootHeight = 0
    /**
     * Sum of vertical scroll deltas since the list started or since the last back-to-top tap.
     */
    var scrollOffset = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperStatusEvent) {
        val data = wallPaperAdapter.data as ArrayList<WallPaperBean>
        // return@breaking leaves only this run block, so just the first item whose id matches is
        // changed; if no item matches, nothing happens.
        run breaking@{
            data.forEach { item: WallPaperBean ->
                if (item.id == event.wallpaperId) {
                    if (event.isCollect()) {  //更新收藏
                        item.collectNum++
                        item.collectStatus = true
                    } else if (event.isLike()) {  //更新喜欢
                        item.likeNum++
                        item.likeStatus = true
                    } else if (event.isCancelCollect()) { //更新收藏
                        item.collectNum--
                        item.collectStatus = false
                    } else if (event.isCancelLike()) { //更新喜欢
                        item.likeNum--
                        item.likeStatus = false
                    }
                    // Logs the updated item after a fixed decoded prefix.
                    Tag.logDefault(StringDecoder.decode("y66V2peb0r+A15as1oqK3Zep042h0KKp1qmM1outEA==") + item)
                    return@breaking
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_decorate
    }


    override fun initViews() {
        super.initViews()
        findViewById<SmartRefreshLayout>(R.id.srlHomeTab).setRefreshHeader(ClassicsHeader(this))
        val gridLayoutManager = GridLayoutManager(this@DecorateActivity, 2)
        findViewById<RecyclerView>(R.id.listHomeTab).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.listHomeTab).adapter = wallPaperAdapter
    }

    override fun setListeners() {
        super.setListeners()

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            finish()
        }

        findViewById<SmartRefreshLayout>(R.id.srlHomeTab).setOnRefreshListener { reloadFromFirstPage() }

        findViewById<RecyclerView>(R.id.listHomeTab).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // dy is positive when scrolling down and negative when scrolling up. For
                    // example, with rootHeight 1000 the button shows once the sum passes 2000.
                    scrollOffset += dy

                    if (scrollOffset > rootHeight * 2) {
                        findViewById<ImageView>(R.id.imgHomeListTop)?.visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.imgHomeListTop)?.visibility = View.GONE
                    }
                }
            })

        findViewById<ImageView>(R.id.imgHomeListTop).setOnClickListener {
            // Resets the sum so counting starts again from the top after the jump.
            scrollOffset = 0
            findViewById<RecyclerView>(R.id.listHomeTab).scrollToPosition(0)
            findViewById<ImageView>(R.id.imgHomeListTop)?.visibility = View.GONE
        }

        wallPaperAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClicked(adapter, view, position)
        }

        wallPaperAdapter.loadMoreModule.setOnLoadMoreListener {
            // Requests the current pageNumber, which onDataLoaded has already advanced after the
            // last full page.
            requestData()
        }

    }

    override fun initData() {
        super.initData()

        wallPaperAdapter = WallPaperListAdapter(this, wallPaperList, false)

        wallPaperAdapter.setAdapterMode(WallPaperListAdapter.AdapterMode.DECORATE)

        wallPaperAdapter.loadMoreModule.loadMoreView = AdapterBinder(this, "")
            // Load-more triggers while up to one full page of items is still left below the view.
            wallPaperAdapter.loadMoreModule.preLoadNumber = pageSize

        homePresenter = HomePresenter()
        homePresenter.attachView(this)

        findViewById<ConstraintLayout>(R.id.rootView)?.let { rootView ->
            rootView.post {
                // Read inside post because the height is 0 before layout.
                rootHeight = rootView.height
            }
        }

    }

    override fun loadData() {
        super.loadData()
        requestData()
    }

    private fun reloadFromFirstPage() {
        // Only the page number is reset here; the item counters are reset in onDataLoaded when
        // page 1 comes back.
        pageNumber = 1
        requestData()
    }

    private fun requestData() {
        homePresenter.requestWallPaperList(pageNumber, pageSize)
    }

    override fun onDataLoaded(data: ArrayList<WallPaperBean>) {
        if (pageNumber == 1) {
            // Page 1 means a first load or a refresh: stop the spinner, restart the position
            // counters and replace the whole list.
            finishRefresh3()
            processedCount = 0
            itemIndex = 0
            wallPaperAdapter.setList(buildDisplayList(data))

            // An empty first page shows an empty view with decoded text; any failure while
            // building it is ignored.
            if (data.size == 0) {
                try {
                    val emptyView = LayoutInflater.from(this)
                        .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                        .text = StringDecoder.decode("y6uy1K+P0YWR1Kmk1JOz34OP0qOUSw==")
                    wallPaperAdapter.setEmptyView(emptyView)
                } catch (e: Exception) {

                }
            }
        } else {
            wallPaperAdapter.addData(buildDisplayList(data))
        }

        // A full page suggests more data may exist. With pageSize 26, 26 items move pageNumber
        // from 1 to 2, while 10 items end load-more and leave pageNumber as it is.
        if (data.size >= pageSize) {
            wallPaperAdapter.loadMoreModule.loadMoreComplete()
            pageNumber++
        } else {
            wallPaperAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * Sets type 1 on the item at position firstAdStep and type 2 on every stepCount-th item after
     * it, but only on items whose type is 0. With the defaults, positions 3 and then 10, 17, 24,
     * 31 are marked. Because itemIndex carries over between pages, the second page of 26 items
     * starts at position 26. The items are changed in place, so rawData and the returned list
     * share the same objects.
     */
    private fun buildDisplayList(rawData: ArrayList<WallPaperBean>): ArrayList<WallPaperBean> {
        val dataList = ArrayList<WallPaperBean>()
        //按配置的间隔标记广告条目
        val adConfig = AdManager.getAdConfig()
        // These defaults are used when there is no ad config.
        val stepCount = adConfig?.slideInterval ?: 7
        val firstAdStep = adConfig?.showInterval ?: 3
        rawData.forEach { item ->
            if (firstAdStep == itemIndex) {  //第一个广告
                if (item.type == 0) {
                    item.type = 1
                }
            } else if ((itemIndex - firstAdStep) > 0 && (itemIndex - firstAdStep) % stepCount == 0) {
                if (item.type == 0) {
                    item.type = 2
                }
            }
            dataList.add(item)
            itemIndex++
            processedCount++
        }
        return dataList
    }

    override fun onLoadError(code: Int) {
        try {
            // Stops the spinner and resets load-more so it can try again; pageNumber is unchanged,
            // so the same page is requested next time.
            finishRefresh3()
            wallPaperAdapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {

        }
    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ignores repeat taps on the same view within 1000 ms.
        if (!DebouncingUtils.isValid(view, 1000)) {
            return
        }

        // position indexes the adapter's data, marked items included, and each of them opens the
        // detail screen.
        val itemData = (adapter.data as ArrayList<*>)[position] as WallPaperBean
        DecorateDetailActivity.launch(this, itemData!!)
    }

    private fun finishRefresh3() {
        // Any exception from finding or finishing the refresh layout is swallowed.
        try {
            findViewById<SmartRefreshLayout>(R.id.srlHomeTab).finishRefresh()
        } catch (e: Exception) {

        }
    }

}
