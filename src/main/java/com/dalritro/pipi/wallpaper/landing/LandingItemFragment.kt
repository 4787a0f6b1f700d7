/*
 * Shows a paged two-column grid of landing items for one category and requests each page through
 * HomePresenter, which reports back through onListLanding or onLoadError. The mutable page counter
 * is the shared state between these paths. Pull-to-refresh sets it to 1 so the next response
 * replaces the list. Load-more and the no-network retry reuse the current value, and it only
 * advances after a non-empty response. Tapping an item passes the adapter's whole list and the
 * tapped position to LandingPreviewActivity, and analytics events are sent on resume, on errors,
 * on clicks and when scrolling stops.
 */
package com.dalritro.pipi.wallpaper.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import unnamed.AdapterBinder
import unnamed.AnalyticsEventTracker
import unnamed.EventNavigator
import unnamed.ExposureTracker
import unnamed.LandingItemCallback
import unnamed.StringDecoder

/**
 * Receives list results and load errors from the presenter through LandingItemCallback.
 */
open class LandingItemFragment : BaseFragment, LandingItemCallback {

    /**
     * Attached to this fragment in initData and used by loadData to fetch the current page.
     */
    private var presenter: HomePresenter = HomePresenter()
    private var adapter: LandingItemFragmenAdapter = LandingItemFragmenAdapter()
    /**
     * Next page to request, starting at 1. While it is 1, the next response replaces the list
     * instead of appending to it.
     */
    private var page = 1
    /**
     * Reused for every click: the position and list data are overwritten before the preview is
     * started.
     */
    private var beanList = LandingBeanList()

    /**
     * Merges ad entries into each page of results. It is reset before page 1 so the merge starts
     * again for a new list.
     */
    private val listHelper = ListDataHelper()

    /**
     * Stays null when the no-argument constructor is used and no arguments are set, and loadData
     * then falls back to a fixed code.
     */
    private var category: CategoryBean? = null

    constructor() {}

    /**
     * Also writes the category into the arguments Bundle, because initData reads it back from
     * there, so it survives when the framework re-creates the fragment with the empty constructor.
     */
    constructor(category: CategoryBean) {
        this.category = category
        arguments = Bundle().apply { putSerializable(StringDecoder.decode("TlBEV19WRU4="), category) }
    }

    /**
     * Skips the call when the view is gone and ignores any exception, so it can run from callbacks
     * that arrive after the view is destroyed.
     */
    private fun hideRefreshLayout() {
        try {
            getView()?.findViewById<SmartRefreshLayout>(R.id.refreshLandingItem)?.finishRefresh()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Adds a clickable header only when a category is set and its defaultShow is true; a null
     * defaultShow throws at the !! check.
     */
    private fun addDefaultHeader() {
        category?.let {
            val defaultShow = it.defaultShow
            if (defaultShow!!) {
                val headView = LayoutInflater.from(getContext()).inflate(
                    R.layout.fragment_landing_item_default_head, null
                )
                headView.setOnClickListener {
                    val context = requireContext()
                    val helper = EventHelper()
                    helper.fromPage = StringDecoder.decode("WVBS25mM0rKV17qO")
                    EventNavigator.navigate(context, helper)
                }
                adapter.addHeaderView(headView)
            }
        }
    }

    private fun showEmptyView() {
        // Returns without doing anything when the fragment has no context.
        val headView = LayoutInflater.from(context ?: return).inflate(
            R.layout.layout_empty_for_wallpaper_list, null
        )
        headView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text =
            StringDecoder.decode("y6uy1K+Z04yL1oi42Z6C3YSi")
        adapter.setEmptyView(headView)
    }

    private fun loadMoreViewText(): String {
        return StringDecoder.decode("ABHWuqndjJvWqprLrbnXgqzQjY/Vr6kRHQ==")
    }


    override fun onResume() {
        super.onResume()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yJKx1YKBBhkA"),
                StringDecoder.decode("y6eA27+00r2r15as1oqK"),
                type = StringDecoder.decode("y6qt172w")
            )
        )
    }

    /**
     * Overwrites any category set by the constructor with the one stored in the arguments.
     */
    override fun initData() {
        category = arguments?.getSerializable(StringDecoder.decode("TlBEV19WRU4=")) as CategoryBean?
        presenter.attachView(this)
        adapter.loadMoreModule.loadMoreView = AdapterBinder(requireContext(), loadMoreViewText())
        // The load-more module fires its listener once the list is scrolled to within two items of
        // its end.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    fun getPage(): Int {
        return page
    }


    override fun onAdapterRefresh() {
        super.onAdapterRefresh()
        adapter.notifyDataSetChanged()
    }

    fun setPage(page: Int) {
        this.page = page
    }

    fun getPresenter(): HomePresenter {
        return presenter
    }

    fun setPresenter(presenter: HomePresenter) {
        this.presenter = presenter
    }

    /**
     * Example: page 1 returns 20 items, so the list is replaced and page becomes 2. If page 3
     * later returns 0 items, nothing is appended, load-more is marked ended and page stays 3.
     */
    override fun onListLanding(messageListData: ArrayList<LandingBean>) {
        hideRefreshLayout()
        if (page == 1) {
            if (messageListData.size == 0) {
                // Only sets the adapter's empty view; the list is still replaced with the merged
                // empty result below.
                showEmptyView()
            }
            listHelper.reset()
            adapter.setList(
                listHelper.mergeAdData(messageListData) {data, type ->
                    listHelper.handleAdItem(data, type)
                }
            )

        } else {
            adapter.addData(
                listHelper.mergeAdData(messageListData) {data, type ->
                    listHelper.handleAdItem(data, type)
                }
            )
        }

        // 根据数据是否为空判断是否还有更多
        if (messageListData.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            // Advancing only on data means the next request never skips a page that returned
            // nothing.
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any successful response hides the no-network overlay, including one shown by an earlier
        // failed first page.
        getView()?.findViewById<View>(R.id.clNoNetRoot)?.visibility = View.GONE
    }

    override fun loadData() {
        // Always requests the current page value, so refresh, retry and load-more differ only in
        // what page was set to beforehand.
        presenter.loadLandingList(category?.code ?: StringDecoder.decode("f3RzfXV0cnl0"), page)
    }

    override fun initViews() {
        val recyclerViewLandingItem = requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem)
        // Two columns per row.
        recyclerViewLandingItem.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerViewLandingItem.adapter = adapter
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLandingItem)
        val classicsHeader = ClassicsHeader(requireContext())
        refreshLayout.setRefreshHeader(classicsHeader)
    }

    /**
     * A failure on page 1 shows the no-network overlay, which retries when tapped. On later pages
     * it marks the load as complete so load-more can fire again for the same page. The exception
     * from requireView when no view exists is caught below.
     */
    override fun onLoadError(errorCode : Int) {
        try {
            hideRefreshLayout()
            if (page == 1) {
                requireView().findViewById<View>(R.id.clNoNetRoot).visibility = View.VISIBLE
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                    StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                    StringDecoder.decode("yLe115aA35iH1ISv1Iyw3YGP"),
                    StringDecoder.decode("xbaa17KR35CW17q8"),
                    StringDecoder.decode("yYui17KR")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun initListeners() {
        super.initListeners()
        // Retry uses the unchanged page, so a failed page 1 is requested again.
        requireView().findViewById<View>(R.id.clNoNetRoot).setOnClickListener { loadData() }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLandingItem).setOnRefreshListener { refreshLayout ->
            page = 1
            loadData()
        }
    }

    override fun setupLoadMore() {
        super.setupLoadMore()

        // Each load-more requests the page that the last non-empty response advanced to.
        adapter.loadMoreModule.setOnLoadMoreListener { loadData() }

        adapter.setOnItemClickListener { adapter, item_view, position ->
            val dataList = adapter.data as ArrayList<LandingBean>
            beanList.position = position
            beanList.setListData(dataList)
            try {
                val bean = dataList.get(position)
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"), AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                        StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                        StringDecoder.decode("yoWQ1KWp"),
                        StringDecoder.decode("yrOJ17+C"),
                        StringDecoder.decode("yYui17KR"),
                        count = bean.id
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val activity = getActivity()
            if (activity != null) {
                // The preview is started only while the fragment is attached to an activity.
                LandingPreviewActivity.start(activity, beanList, category)
            }
        }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem)
        // 曝光埋点
        ExposureTracker.attach(recyclerView)
        recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Events are sent only when scrolling settles, not on every scroll frame, and are
                // skipped while the list is empty.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!adapter.data.isEmpty()) {
                        AnalyticsEventTracker.trackEvent(
                            StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"), AnalyticsEventTracker.buildJson(
                                StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                                StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                                type = StringDecoder.decode("y4qh17KR"),
                                source = StringDecoder.decode("yYui17KR")
                            )
                        )
                        val layoutManager = requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem).layoutManager as GridLayoutManager
                        //如果滚到最后一个
                        if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1 &&
                            adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                            AnalyticsEventTracker.trackEvent(
                                StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"), AnalyticsEventTracker.buildJson(
                                    StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                                    StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                                    StringDecoder.decode("y4qh17KR0r+A14+4"),
                                    StringDecoder.decode("xbaa17KR35CW17q8"),
                                    StringDecoder.decode("yYui17KR")
                                )
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * Only defers to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        // This layout supplies the recycler, refresh and no-network views looked up by id above.
        return R.layout.fragment_landing_item_layout
    }
}
