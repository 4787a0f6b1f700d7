/*
 * Shows touch wallpapers in a two-column grid that is filled page by page through HomePresenter.
 * loadData requests the current page: on success onDataLoaded replaces or appends the items, and
 * on failure showNoNet runs. The shared page counter grows only after a non-empty result, and
 * pull-to-refresh resets it to 1. The load-more listener and a tap on the no-network panel both
 * call loadData with the page unchanged. Idle scrolls, reaching the end, failures and item clicks
 * send analytics events, and a click opens the detail screen.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import unnamed.AdapterBinder
import unnamed.AnalyticsEventTracker
import unnamed.ExposureTracker
import unnamed.StringDecoder

/*
 * 描述:触摸壁纸列表
 */
class TouchWallpaperListFragment : BaseFragment() {

    private val adapter = TouchWallpaperListAdapter()
    private val presenter = HomePresenter()
    /**
     * This 1-based page number decides whether results replace the list or are appended to it.
     */
    private var page = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_touch_wallpaper_list
    }

    override fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rcvList).layoutManager =
            GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.rcvList).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshView)
            .setRefreshHeader(ClassicsHeader(requireContext()))
    }

    override fun lazyLoad() {

    }

    override fun initListeners() {
        super.initListeners()
        ExposureTracker.instance.trackExposure(requireView().findViewById<RecyclerView>(R.id.rcvList))
        requireView().findViewById<RecyclerView>(R.id.rcvList).addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so events are sent once per finished scroll
                // rather than on every frame.
                if (newState == 0) {
                    AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"),
                        AnalyticsEventTracker.buildJson(
                            StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                            StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                            null,
                            StringDecoder.decode("y4qh17KR"),
                            StringDecoder.decode("xZaW1Lym")
                        )

                    )
                    // The listener can fire after the view is destroyed, and requireView below
                    // would throw in that case.
                    if (view?.findViewById<RecyclerView>(R.id.rcvList) == null) {
                        return
                    }
                    val lm = requireView().findViewById<RecyclerView>(R.id.rcvList).layoutManager
                    // This cast relies on initRecyclerView having installed a GridLayoutManager;
                    // any other layout manager would throw ClassCastException.
                    val gm = lm as GridLayoutManager
                    val lastVisibleIndex = gm.findLastCompletelyVisibleItemPosition()
                    val dataSize = gm.itemCount

                    // The second event needs both conditions: the last item is fully visible and
                    // paging has ended. For example, with 40 items, index 39 must be visible and
                    // the status must be End, which onDataLoaded sets after an empty page.
                    if (lastVisibleIndex == dataSize - 1 && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                        AnalyticsEventTracker.trackEvent(
                            StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"),
                            AnalyticsEventTracker.buildJson(
                                StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                                StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                                StringDecoder.decode("y4qh17KR0r+A14+4"),
                                StringDecoder.decode("xbaa17KR35CW17q8"),
                                StringDecoder.decode("xZaW1Lym")
                            )
                        )
                    }
                }
            }
        })
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            loadData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshView).setOnRefreshListener {
            // Resetting to 1 makes onDataLoaded call setList, so the fresh first page replaces the
            // old items instead of being appended to them.
            page = 1
            loadData()
        }
        
    }

    override fun initObserver() {
        super.initObserver()
        adapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.data[position] as TouchWallpaperBean
            // parseInt throws when model.id is not numeric, and the catch lets the detail screen
            // still open.
            try {
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                        StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                        StringDecoder.decode("yoWQ1KWp"),
                        StringDecoder.decode("yrOJ17+C"),
                        StringDecoder.decode("xZaW1Lym"), null,
                        Integer.parseInt(model.id)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            TouchWallpaperDetailAct.start(requireContext(), model, false, PageTag.TOUCH_WALLPAPER_TAB)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    override fun loadData() {
        // Asks for 20 items of the current page. The first lambda handles failure and the trailing
        // lambda receives the results.
        presenter.requestListData(page, 20, StringDecoder.decode("Gw=="), StringDecoder.decode("f3RzfXV0cnl0"), {
            showNoNet()
        }) {
            // Only TouchWallpaperBean entries are kept, and any other type in the result is
            // dropped before the cast.
            val list = it.filter { model ->
                model is TouchWallpaperBean
            }.map { model ->
                model as TouchWallpaperBean
            }

            // The results are copied into an ArrayList because onDataLoaded takes that type.
            onDataLoaded(arrayListOf<TouchWallpaperBean>().apply {
                addAll(list)
            })
        }
    }

    fun onDataLoaded(list: ArrayList<TouchWallpaperBean>) {
        finishRefreshing()
        if (page == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
        // An empty page ends paging and leaves page unchanged. For example, page 3 returning 20
        // items moves page to 4, and if page 4 then returns 0 items, loadMoreEnd is called with
        // page still 4. An empty first page also clears the list.
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any successful load hides the no-network panel. The safe call covers a view that is
        // already gone.
        view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.visibility = View.GONE
    }

    fun showNoNet() {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                StringDecoder.decode("yLe115aA35iH1ISv1Iyw3YGP"),
                StringDecoder.decode("xbaa17KR35CW17q8"),
                StringDecoder.decode("xZaW1Lym")
            )
        )
        finishRefreshing()
        // Only a first-page failure shows the full-screen panel. A later failure just resets
        // load-more so that scrolling can retry, and because page was not advanced, the retry asks
        // for the same page.
        if (page == 1) {
            view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }

    }

    private fun finishRefreshing() {
        // The safe call guards against refresh callbacks that arrive after the view is destroyed.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshView)?.finishRefresh()

    }

    override fun initLoadMore() {
        adapter.loadMoreModule.loadMoreView = AdapterBinder(requireContext(), getContentType())
        // Load-more fires when the user scrolls to within 2 items of the end.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    private fun getContentType(): String {
        return StringDecoder.decode("ABHWuqndjJvWqprLrbnXgqzQjY/Vr6kRHQ==")
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        
    }

}
