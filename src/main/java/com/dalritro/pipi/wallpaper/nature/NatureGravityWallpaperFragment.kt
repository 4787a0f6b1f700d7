/*
 * Shows a paged two-column grid of gravity wallpaper items with pull-to-refresh and load-more,
 * fetching each page through HomePresenter and receiving results through the GravityListView
 * callbacks onDataLoaded and onLoadError. The shared pageIndex links these paths: refresh sets it
 * to 1, each nonempty page advances it, and page 1 replaces the list while later pages append.
 * initView attaches the presenter and sets up the adapter that loadData and the callbacks then
 * use. Scroll stops are reported to AnalyticsEventTracker, with an extra event once the end of the
 * list is reached.
 */
package com.dalritro.pipi.wallpaper.nature

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.gravity.GravityAdapter
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import kotlinx.android.synthetic.main.fragment_gravity_wallpaper_nature.*
import unnamed.AdapterBinder
import unnamed.AnalyticsEventTracker
import unnamed.ExposureTracker
import unnamed.GravityListView
import unnamed.StringDecoder

class NatureGravityWallpaperFragment : BaseFragment(), GravityListView {

    private val adapter: GravityAdapter = GravityAdapter()

    private var presenter: HomePresenter = HomePresenter()

    /**
     * Next page to request, starting at 1; it advances only after a nonempty page arrives, so a
     * failed or empty load asks for the same page again.
     */
    private var pageIndex = 1

    /**
     * Reset when page 1 arrives, so state from earlier pages is not carried into a refreshed list.
     */
    private var dataHelper: ListDataHelper = ListDataHelper()

    // Label handed to the load-more view
    private fun loadMoreLabel(): String {
        return StringDecoder.decode("ABHWuqndjJvWqprLrbnXgqzQjY/Vr6kRHQ==")
    }

    /**
     * Any exception from finishing the refresh is swallowed, so the load callbacks still go on to
     * update the list.
     */
    private fun stopRefresh() {
        try {
            refresh4D.finishRefresh()
        } catch (e: Exception) {
        }
    }

    private val titleRes: String
        get() = StringDecoder.decode("y6uy1K+Z35mA14i41KOURg==")

    override fun initView() {
        presenter.attachView(this)

        // Two items per row.
        recyclerView4D.layoutManager = GridLayoutManager(context, 2)
        ExposureTracker.bindExposure(recyclerView4D)

        recyclerView4D.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 状态改变时回调
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 1、页面滑动结束
                    val trackEvent = AnalyticsEventTracker
                    // Sent every time scrolling comes to rest, wherever the list is.
                    trackEvent.trackEvent(
                        StringDecoder.decode("WlBcXkhYR1JC"), trackEvent.buildJson(
                            StringDecoder.decode("yJKx1YKBBhkA"),
                            StringDecoder.decode("xLa917Ki0pSx1Y+V"),
                            action = StringDecoder.decode("y4qh17KR")
                        )
                    )

                    // 2、页面滑动到底部
                    val gridLayoutManager = recyclerView4D.layoutManager as GridLayoutManager
                    //判断是否滑动到底部
                    if (gridLayoutManager.findLastCompletelyVisibleItemPosition() == gridLayoutManager.itemCount - 1
                        && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End
                    ) {
                        // Fires only when the last item is completely visible and load-more is in
                        // End state, which follows an empty page; with 20 items, position 19 must
                        // be fully shown.
                        trackEvent.trackEvent(
                            StringDecoder.decode("WlBcXkhYR1JC"), trackEvent.buildJson(
                                StringDecoder.decode("yJKx1YKBBhkA"),
                                StringDecoder.decode("xLa917Ki0pSx1Y+V"),
                                StringDecoder.decode("y4qh17KR0r+A14+4"),
                                StringDecoder.decode("xbaa17KR35CW17q8")
                            )
                        )
                    }
                }
            }
        })

        adapter.loadMoreModule.loadMoreView = AdapterBinder(context?.applicationContext!!, loadMoreLabel())
        // The load-more module asks for the next page once scrolling comes within 3 items of the
        // end, which calls loadData with the current pageIndex.
        adapter.loadMoreModule.preLoadNumber = 3
        adapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        recyclerView4D.adapter = adapter

        // Tapping the no-network panel retries the same page, because a failed load does not
        // advance pageIndex.
        clNoNetRoot.setOnClickListener {
            loadData()
        }
    }

    override fun loadData() {
        presenter.loadGravityList(pageIndex)
    }

    override fun initListeners() {
        // The lambda's own adapter parameter hides the field, so the fragment's adapter is named
        // explicitly; the preview gets the whole current list and the tapped position.
        adapter.setOnItemClickListener { adapter, view, position ->
            val list = this@NatureGravityWallpaperFragment.adapter.data as ArrayList<GravityBean>
            GravityPreviewActivity.start(
                requireContext(), GravityBeanList().apply {
                    this.position = position
                    listData = list
                }
            )
        }
        refresh4D.setRefreshHeader(ClassicsHeader(context))
        // Restarting at page 1 makes onDataLoaded replace the list rather than append to it.
        refresh4D.setOnRefreshListener {
            pageIndex = 1;
            loadData()
        }
    }

    /**
     * Rows pass through applyAdType with their index. For example, a page 2 of 10 items is
     * appended and pageIndex becomes 3; an empty page 3 then ends load-more and leaves pageIndex
     * at 3.
     */
    override fun onDataLoaded(keys: ArrayList<GravityBean>) {
        stopRefresh()
        if (pageIndex == 1) {
            dataHelper.reset()
            adapter.setList(dataHelper.buildListData(keys) { data, index ->
                dataHelper.applyAdType(data, index)
            })
        } else {
            adapter.addData(dataHelper.buildListData(keys) { data, index ->
                dataHelper.applyAdType(data, index)
            })
        }
        if (keys.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            pageIndex++
            adapter.loadMoreModule.loadMoreComplete()
        }
        clNoNetRoot?.visibility = View.GONE
    }

    /**
     * A failed first page shows the no-network panel; a failed later page only completes
     * load-more, so scrolling again retries that page.
     */
    override fun onLoadError(errorType: Int) {
        stopRefresh()
        if (pageIndex == 1) {
            clNoNetRoot?.visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gravity_wallpaper_nature
    }
}
