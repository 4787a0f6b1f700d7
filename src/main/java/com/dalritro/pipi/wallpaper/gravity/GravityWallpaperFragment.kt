/*
 * Shows a paged two-column grid of GravityBean items that HomePresenter loads and returns through
 * the GravityView callbacks onListLoaded and onLoadError. initViews attaches the presenter, sets
 * up the grid and load-more, then requests the first page. The shared page counter decides whether
 * a result replaces the list or is appended, and it only advances after a non-empty result.
 * Pull-to-refresh resets the counter to 1, and a failed first page shows a retry view. Item clicks
 * open GravityPreviewActivity, while clicks, errors and idle scrolls send analytics events.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import kotlinx.android.synthetic.main.fragment_gravity_wallpaper.*
import unnamed.AnalyticsEventTracker
import unnamed.AdapterBinder
import unnamed.ExposureTracker
import unnamed.GravityView
import unnamed.StringDecoder
import java.util.ArrayList

class GravityWallpaperFragment : BaseFragment(), GravityView {

    private val adapter = GravityAdapter()
    private var presenter: HomePresenter = HomePresenter()
    /**
     * Number of the next page to request; it is 1 again after a refresh, so page == 1 in a
     * callback means the result is for the first page.
     */
    private var page = 1

    private val listDataHelper = ListDataHelper()

    private fun getChannelName() = StringDecoder.decode("y6uy1K+Z35mA14i41KOURg==")

    /**
     * Tag handed to AdapterBinder, which serves as the load-more footer view.
     */
    private fun getRequestTag() = StringDecoder.decode("ABHWuqndjJvWqprLrbnXgqzQjY/Vr6kRHQ==")

    override fun getLayoutId(): Int {
        return R.layout.fragment_gravity_wallpaper
    }


    override fun initViews() {
        // Attached before the first loadPage call so the presenter can deliver results back to
        // this fragment.
        presenter.attach(this)
        recyclerView4D.layoutManager = GridLayoutManager(context, 2)
        adapter.loadMoreModule.loadMoreView = AdapterBinder(context?.applicationContext!!,getRequestTag())
        // Load-more fires when three items remain below the visible area, so the next page is
        // requested before the user reaches the end.
        adapter.loadMoreModule.preLoadNumber = 3
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadPage()
        }

        recyclerView4D.adapter = adapter

        clNoNetRoot.setOnClickListener {
            loadPage()
        }
        // First request, for page 1, made once the grid, adapter and listeners are in place.
        loadPage()
    }

    override fun onVisible() {
        super.onVisible()
        // Rebinds every row when the fragment becomes visible again.
        adapter.notifyDataSetChanged()
    }


    override fun bindListeners() {
        adapter.setOnItemClickListener { _, _, position ->
            var allData = adapter.data
            // Only the analytics call is inside the try, so a failure there is printed and the
            // preview still opens.
            try {
                val gravityBean: GravityBean = allData[position]
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                        StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                        StringDecoder.decode("yoWQ1KWp"),
                        StringDecoder.decode("yrOJ17+C"),
                        StringDecoder.decode("HnU="),
                        count = gravityBean.id
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            GravityPreviewActivity.start(requireContext(), GravityBeanList().apply {
                this.position = position
                // ArrayList(allData) copies the list, so later adapter changes do not alter the
                // list handed to the preview.
                this.listData = ArrayList(allData)
            })
        }

        refresh4D.setRefreshHeader(ClassicsHeader(context))
        refresh4D.setOnRefreshListener {
            // Resetting the page makes onListLoaded replace the adapter contents instead of
            // appending to them.
            page = 1
            loadPage()
        }
    }

    override fun loadPage() {
        presenter.loadPage(page)
    }

    /**
     * Example: page 1 returns 20 beans, so the list is replaced and page becomes 2; page 2 then
     * returns 0 beans, so load-more ends and page stays 2.
     */
    override fun onListLoaded(list: ArrayList<GravityBean>) {
        finishRefreshing()
        if (page == 1) {
            // Clears the helper's state so items for a new first page are built from scratch
            // rather than continuing from an earlier list.
            listDataHelper.reset()
            adapter.setList(
                listDataHelper.createItems(list) { h, l ->
                    listDataHelper.bindAd(h, l)
                }
            )
        } else {
            adapter.addData(
                listDataHelper.createItems(list) { h, l ->
                    listDataHelper.bindAd(h, l)
                }
            )
        }

        // An empty page marks the end, and load-more stops asking for more; otherwise the counter
        // advances for the next request.
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }

        // Hides the no-network view after any successful response, including an empty one.
        clNoNetRoot?.visibility = View.GONE
    }

    /**
     * Stops the refresh header from both result callbacks; any exception from finishRefresh is
     * ignored.
     */
    private fun finishRefreshing() {
        try {
            refresh4D.finishRefresh()
        } catch (_: Exception) {
        }
    }

    override fun onLoadError(errorCode: Int) {
        finishRefreshing()
        // A failed first page shows the tappable no-network view; a failed later page only resets
        // the load-more state, so scrolling can retry the same page.
        if (page == 1) {
            clNoNetRoot?.visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                StringDecoder.decode("yLe115aA35iH1ISv1Iyw3YGP"),
                StringDecoder.decode("xbaa17KR35CW17q8"),
                StringDecoder.decode("HnU=")
            )
        )
    }


    override fun setupScrollListener() {
        ExposureTracker.track(recyclerView4D)
        recyclerView4D.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"),
                        AnalyticsEventTracker.buildJson(
                            StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                            StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                            action = StringDecoder.decode("y4qh17KR"),
                            label = StringDecoder.decode("HnU=")
                        )
                    )

                    // The cast holds because initViews installs a GridLayoutManager on this list.
                    val layoutManager = recyclerView4D.layoutManager as GridLayoutManager
                    // Last item fully shown and nothing more to load
                    if (layoutManager.findLastCompletelyVisibleItemPosition()  == layoutManager.itemCount - 1 &&
                        adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {

                        AnalyticsEventTracker.trackEvent(
                            StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"),
                            AnalyticsEventTracker.buildJson(
                                StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                                StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                                StringDecoder.decode("y4qh17KR0r+A14+4"),
                                StringDecoder.decode("xbaa17KR35CW17q8"),
                                StringDecoder.decode("HnU=")
                            )
                        )

                    }
                }
            }
        })
    }

}
