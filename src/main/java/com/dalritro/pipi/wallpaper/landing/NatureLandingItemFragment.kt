/*
 * Shows a two-column, paged grid of landing items for one category. `loadData` asks
 * `HomePresenter` for the current page. Results return through `onListLanding` or `onLoadError`,
 * which replace or append adapter data, advance the page counter and drive both the adapter's
 * load-more state and the no-network overlay. Pull-to-refresh, the retry overlay and the load-more
 * listener all funnel into `loadData`. A tap copies the adapter data and position into a
 * `LandingBeanList` and opens the preview. Analytics events fire on resume, on taps, when
 * scrolling stops and when the end of the list is reached.
 */
package com.dalritro.pipi.wallpaper.landing

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import unnamed.AdapterBinder
import unnamed.AnalyticsEventTracker
import unnamed.ExposureTracker
import unnamed.LandingItemCallback
import unnamed.StringDecoder

class NatureLandingItemFragment : BaseFragment, LandingItemCallback {
    private val presenter = HomePresenter()
    private val adapter = LandingItemFragmenAdapter()
    /**
     * 1-based index of the next page to request. It is incremented only after a non-empty page
     * arrives, so it holds 2 once the first page has loaded.
     */
    private var page = 1
    /**
     * A single holder reused for every tap; each tap overwrites its position and list before the
     * preview starts.
     */
    private val beanList = LandingBeanList()
    private var categoryBean: CategoryBean? = null

    /**
     * Leaves `categoryBean` null, but `loadData` requires a category.
     */
    constructor() : super()

    constructor(categoryBean: CategoryBean) : super() {
        this.categoryBean = categoryBean
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_landing_item_layout
    }

    private fun getTrackPage(): String {
        return StringDecoder.decode("ABHWuqndjJvWqprLrbnXgqzQjY/Vr6kRHQ==")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yJKx1YKBBhkA"),
                StringDecoder.decode("y6eA27+00r2r15as1oqK"),
                action = StringDecoder.decode("y6qt172w")
            )
        )
    }

    override fun initData() {
        // Attaches before any load is triggered, so presenter callbacks reach this fragment.
        presenter.attachView(this)
        // 初始化适配器的加载更多视图
        adapter.loadMoreModule.loadMoreView =
            AdapterBinder(
                requireContext(),
                getTrackPage()
            )
        // Asks for the next page while 2 items are still left before the end of the list.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    /**
     * Overrides the page counter; the next `loadData` requests this index and treats index 1 as a
     * replace rather than an append.
     */
    fun setPageIndex(index: Int) {
        page = index
    }

    fun getPageIndex(): Int = page

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem).layoutManager = GridLayoutManager(requireContext(),  2)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLandingItem).setRefreshHeader(ClassicsHeader(requireContext()))
    }

    override fun initListeners() {
        super.initListeners()

        // Retry reuses the current page; after a failed first load that is still page 1.
        requireView().findViewById<View>(R.id.clNoNetRoot).setOnClickListener {
            loadData()
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLandingItem).setOnRefreshListener {
            // Resetting to 1 makes `onListLanding` replace the list instead of appending to it.
            page = 1
            loadData()
        }
    }

    override fun loadData() {
        // Throws `NullPointerException` when no category was given, because of `!!`.
        presenter.loadLandingList(categoryBean?.code!!, page)
    }

    override fun onListLanding(list: ArrayList<LandingBean>) {
        hideRefreshing()
        // Page 1 replaces the adapter data and any later page is appended; for example, a response
        // while `page` is 3 is added after the existing items.
        if (page == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }

        // An empty page marks the end and leaves `page` unchanged. A non-empty page advances it,
        // so a later load-more asks for the following page.
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any successful response hides the no-network overlay, even an empty one.
        view?.findViewById<View>(R.id.clNoNetRoot)?.visibility = View.GONE
    }

    override fun onLoadError(errorCode: Int) {
        hideRefreshing()
        // Only a first-page failure shows the overlay. Later failures just finish the load-more
        // state, keeping the loaded items and leaving `page` unchanged.
        if (page == 1) {
            view?.findViewById<View>(R.id.clNoNetRoot)?.visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun setupScrollAndAdapter() {
        super.setupScrollAndAdapter()
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val cBeanList = adapter.data as ArrayList<LandingBean>
            beanList.position = position
            beanList.setListData(cBeanList)
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("y6eA27+00r2r15as1oqK"),
                    action = StringDecoder.decode("yoWQ1KWp"),
                    label = StringDecoder.decode("yrOJ17+C")
                )
            )
            activity?.let {
                LandingPreviewActivity.start(
                    it,
                    beanList,
                    categoryBean,
                )
            }
        }
        // Attaches exposure tracking to the grid once the adapter and listeners are set up.
        ExposureTracker.track(requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem))

        requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // 滑动停止后检测
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.data.isNotEmpty()) {
                    AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode("WlBcXkhYR1JC"),
                        AnalyticsEventTracker.buildJson(
                            StringDecoder.decode("yJKx1YKBBhkA"),
                            StringDecoder.decode("y6eA27+00r2r15as1oqK"),
                            action = StringDecoder.decode("y4qh17KR")
                        )
                    )
                    // 检查是否滑到底部
                    val layoutManager =
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem).layoutManager as GridLayoutManager

                    // 已滑到最底部且没有更多数据
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
                        && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End
                    ) {
                        AnalyticsEventTracker.trackEvent(
                            StringDecoder.decode("WlBcXkhYR1JC"),
                            AnalyticsEventTracker.buildJson(
                                StringDecoder.decode("yJKx1YKBBhkA"),
                                StringDecoder.decode("y6eA27+00r2r15as1oqK"),
                                action = StringDecoder.decode("y4qh17KR0r+A14+4"),
                                label = StringDecoder.decode("xbaa17KR35CW17q8")
                            )
                        )
                    }
                }
            }
        })
    }

    private fun hideRefreshing() {
        // Exceptions are swallowed, including the `IllegalStateException` that `requireView`
        // throws when a response arrives after the view is gone.
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLandingItem).finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
