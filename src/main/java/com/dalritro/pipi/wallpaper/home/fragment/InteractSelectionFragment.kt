/*
 * Shows a paged two-column grid of selection items inside a pull-to-refresh layout, fetching pages
 * of 20 through HomePresenter and mixing ad entries into each page with ListDataHelper. A
 * pull-to-refresh, a tap on the no-network view or the adapter's load-more callback leads to
 * postData, whose failure and success callbacks arrive in onLoadFailed and onExecListData. These
 * paths share the page counter: it is set back to 1 before a fresh load, decides whether results
 * replace or extend the list, and moves forward only after a non-empty page. When scrolling stops,
 * the fragment also sends analytics events, plus a separate event when the bottom is reached after
 * loading has ended.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.InteractSelectionListAdapter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.AdapterBinder
import unnamed.AnalyticsEventTracker
import unnamed.ExposureTracker
import unnamed.StringDecoder

//互动精选
class InteractSelectionFragment : BaseFragment {

    /**
     * Stays null when the no-argument constructor is used.
     */
    private var categoryBean: CategoryBean? = null

    /**
     * Created in initAdapter, so any method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listAdapter: InteractSelectionListAdapter
    var presenter = HomePresenter()
    /**
     * The next page to request, starting at 1; after pages 1 and 2 both return items it holds 3.
     */
    var page = 1
    /**
     * Keeps ad-insertion state across pages and is reset only when page 1 arrives, so ad positions
     * start over on a fresh list.
     */
    private val listDataHelper = ListDataHelper()

    constructor() : super()

    constructor(categoryBean: CategoryBean) : super() {
        this.categoryBean = categoryBean
    }

    /**
     * Gives the decoded slot id that initAdapter hands to the load-more view.
     */
    private fun getAdSlotId(): String {
        return StringDecoder.decode("ABHWuqndjJvWqprLrbnXgqzQjY/Vr6kRHQ==")
    }

    /**
     * Setting page back to 1 first makes onExecListData replace the list instead of appending to
     * it.
     */
    private fun resetAndLoad() {
        page = 1
        postData()
    }

    /**
     * Errors are swallowed so that a callback arriving after the view is gone, when requireView
     * throws, does not crash.
     */
    private fun finishRefresh4() {
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishRefresh()
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 请求失败
     */
    fun onLoadFailed() {
        try {
            finishRefresh4()

            // A failed first page shows the no-network overlay, while a failed later page only
            // closes the load-more state so the items already shown stay visible.
            if (page == 1) {
                requireView().findViewById<View>(R.id.clNoNetRoot).visibility = View.VISIBLE

            } else {
                // The page counter was not advanced, so the next load-more asks for the same page
                // again.
                listAdapter.loadMoreModule.loadMoreComplete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Sent outside the try block, so the failure is reported even if the view updates above
        // threw.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                StringDecoder.decode("yLe115aA35iH1ISv1Iyw3YGP"),
                StringDecoder.decode("xbaa17KR35CW17q8"),
                StringDecoder.decode("yoOO27iw")
            )
        )
    }

    override fun initAdapter() {
        listAdapter = InteractSelectionListAdapter(requireActivity())
        // The load-more footer is an AdapterBinder built with the ad slot id.
        listAdapter.loadMoreModule.loadMoreView = AdapterBinder(requireContext(), getAdSlotId())
        // The pre-load distance matches the page size of 20 used in postData.
        listAdapter.loadMoreModule.preLoadNumber = 20
    }

    /**
     * 显示空视图
     */
    private fun showEmptyView() {
        val inflater: LayoutInflater = LayoutInflater.from(requireContext())
        // Inflated with no parent because the adapter, not a container, takes ownership of the
        // empty view.
        val emptyView: View =
            inflater.inflate(R.layout.layout_empty_for_wallpaper_list, null as ViewGroup?)
        emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
            .setText(StringDecoder.decode("y6uy1K+Z04yL1oi42Z6C3YSi"))
        listAdapter.setEmptyView(emptyView)
    }

    override fun refreshAdapter() {
        super.refreshAdapter()
        // Redraws every item, since the base refresh gives no hint about which rows changed.
        listAdapter.notifyDataSetChanged()
    }

    /**
     * 执行列表数据
     */
    fun onExecListData(list: ArrayList<BaseBean>) {
        finishRefresh4()

        // A first page replaces the list, and its ad state is reset beforehand; later pages are
        // appended, with insertAd setting coverAdType on each inserted entry.
        if (page == 1) {
            if (list.size == 0) {
                showEmptyView()
            }
            listDataHelper.reset()
            listAdapter.setList(listDataHelper.insertAd(list) { it, type ->
                it.coverAdType = type
            })
        } else {
            listAdapter.addData(listDataHelper.insertAd(list) { it, type ->
                it.coverAdType = type
            })
        }

        // An empty page ends load-more and leaves page unchanged; if page 1 returns 20 items, page
        // becomes 2, and if page 2 then returns none, loading ends with page still 2.
        if (list.size == 0) {
            listAdapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            listAdapter.loadMoreModule.loadMoreComplete()
        }

        // Uses the nullable view so a response arriving after the view is destroyed does nothing
        // here.
        view?.findViewById<View>(R.id.clNoNetRoot)?.visibility = View.GONE
    }

    /**
     * 请求列表数据
     */
    override fun postData() {
        // Asks for the current page with a size of 20; the first lambda handles failure and the
        // second receives the loaded list.
        presenter.requestListData(
            page,
            20,
            StringDecoder.decode("HAE="),
            StringDecoder.decode("f3RzfXV0cnl0"),
            { onLoadFailed() },
            { onExecListData(it) }
        )
    }

    override fun setupRecyclerView() {
        // Two columns per row.
        requireView().findViewById<RecyclerView>(R.id.rcvList)
            .setLayoutManager(GridLayoutManager(requireContext(), 2))
        requireView().findViewById<RecyclerView>(R.id.rcvList).setAdapter(listAdapter)
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            .setRefreshHeader(ClassicsHeader(requireContext()))
    }

    override fun setupListeners() {
        super.setupListeners()
        // 加载失败时点击重试
        requireView().findViewById<View>(R.id.clNoNetRoot).setOnClickListener {
            resetAndLoad()
        }

        // 刷新监听器
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshListener {
            resetAndLoad()
        }

        // Registers exposure tracking on the same list that the scroll listener below watches.
        ExposureTracker.registerExposureEvent(requireView().findViewById<RecyclerView>(R.id.rcvList))

        // 滑动到底部加载下页的监听器
        requireView().findViewById<RecyclerView>(R.id.rcvList)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {

                /**
                 * 当滚动状态改变时的回调方法。
                 *
                 * @param recyclerView 触发滚动状态改变的RecyclerView实例。
                 * @param newState 新的滚动状态。可能的值包括：
                 *                 - [RecyclerView.SCROLL_STATE_IDLE] : RecyclerView处于静止状态（即没有滚动）。
                 *                 - [RecyclerView.SCROLL_STATE_DRAGGING] : 用户正在拖动RecyclerView。
                 *                 - [RecyclerView.SCROLL_STATE_SETTLING] : RecyclerView正在自动滚动到某个位置。
                 */
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // All analytics here run only once scrolling settles, not for every scroll
                    // offset.
                    super.onScrollStateChanged(recyclerView, newState)

                    // 当RecyclerView的滚动状态为静止状态时执行以下操作。
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 如果列表没有数据，则直接返回，不执行后续操作。
                        if (listAdapter.data.isEmpty()) {
                            // Returning early skips both events while the list is still empty.
                            return
                        }

                        AnalyticsEventTracker.trackEvent(
                            StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"),
                            AnalyticsEventTracker.buildJson(
                                StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                                StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                                action = StringDecoder.decode("y4qh17KR"),
                                label = StringDecoder.decode("yoOO27iw")
                            )
                        )

                        // 获取RecyclerView的网格布局管理器。
                        val layoutManager =
                            requireView().findViewById<RecyclerView>(R.id.rcvList).layoutManager as GridLayoutManager

                        // 获取最后一个完全可见项的位置，并与适配器中的项数进行比较。
                        val lastVisibleItemPosition =
                            layoutManager.findLastCompletelyVisibleItemPosition()
                        // The bottom is reached when the last completely visible position equals
                        // itemCount minus 1; with 40 items that is position 39.
                        val itemCount = layoutManager.getItemCount()

                        // 如果最后一个可见项的位置等于项数减1，则表示滚动到了底部。
                        if (lastVisibleItemPosition == itemCount - 1) {
                            // 当最后一个 item 可见时
                            // 是否已经加载完
                            if (listAdapter.loadMoreModule.loadMoreStatus === LoadMoreStatus.End
                            ) {
                                // Fires only when load-more has reached End, which follows an
                                // empty page, so it marks that the user has scrolled past the last
                                // loaded page.
                                AnalyticsEventTracker.trackEvent(
                                    StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"),
                                    AnalyticsEventTracker.buildJson(
                                        StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                                        StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                                        StringDecoder.decode("y4qh17KR0r+A14+4"),
                                        StringDecoder.decode("xbaa17KR35CW17q8"),
                                        StringDecoder.decode("yoOO27iw")
                                    )
                                )
                            }
                        }
                    }
                }
            })
    }

    override fun setupAdapterListeners() {
        super.setupAdapterListeners()
        // 设置加载更多监听器
        listAdapter.loadMoreModule.setOnLoadMoreListener {
            // Requests whatever page the counter holds, which onExecListData advanced after the
            // previous non-empty page.
            postData()
        }


        // Item clicks are handled by the adapter, using the clicked position.
        listAdapter.setOnItemClickListener { _, _, position ->
            listAdapter.onItemClicked(position)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_interact_selection
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
