/*
 * Shows a paged two-column grid of magic items for one category, loading each page through a
 * HomePresenter that reports back to this fragment as a MagicView through showMagicList or
 * onLoadError. The page field is the shared state. loadPage requests the current page, a non-empty
 * result advances it, and pull-to-refresh resets it to 1 so the next result replaces the grid
 * instead of appending. The category travels in the fragment arguments. Scroll, error and tap
 * events are reported to analytics, and tapping an item opens its preview.
 */
package com.dalritro.pipi.wallpaper.magic

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import unnamed.AdapterBinder
import unnamed.AnalyticsEventTracker
import unnamed.ExposureTracker
import unnamed.MagicView
import unnamed.StringDecoder

open class MagicItemFragment : BaseFragment, MagicView {

    constructor() : super()

    /**
     * The category is also written into the arguments under the key initData reads. A fragment
     * recreated through the empty constructor can then still recover it.
     */
    constructor(categoryBean: CategoryBean) : super() {
        this.category = categoryBean
        arguments = Bundle().apply { putSerializable(StringDecoder.decode("TlBEV19WRU4="), categoryBean) }
    }

    private var adapter = MagicAdapter()
    private val listDataHelper = ListDataHelper()
    /**
     * One-based index of the next page to request. While it is 1, a result replaces the list and a
     * failure shows the no-network view.
     */
    var page = 1
    var presenter = HomePresenter()
    private var category: CategoryBean? = null

    override fun initData() {
        // This overwrites the field from the arguments. Without arguments it becomes null, and
        // loadPage then falls back to a fixed code.
        category = arguments?.getSerializable(StringDecoder.decode("TlBEV19WRU4=")) as CategoryBean?
        presenter.attachView(this)
        adapter.loadMoreModule.loadMoreView = AdapterBinder(requireContext(), loadMoreTip())
        // The load-more module fetches the next page while two items are still left before the
        // end, not only when the last item is reached.
        adapter.loadMoreModule.preLoadNumber = 2
        loadPage()
    }

    override fun loadPage() {
        presenter.requestMagicList(page, category?.code ?: StringDecoder.decode("f3RzfXV0cnl0")
        )
    }

    override fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic)?.layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic)?.adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshMagic)?.setRefreshHeader(ClassicsHeader(requireContext()))
    }

    /**
     * 显示nature的列表
     */
    override fun showMagicList(items: ArrayList<MagicBean>) {
        // The refresh header is stopped first, whether or not the page has items.
        hideRefreshing()
        // After a refresh (page 1), the helper is reset and the grid is replaced. For page 3, the
        // built items are appended to what is already shown.
        if (page == 1) {
            listDataHelper.reset()
            val list = listDataHelper.buildItems(items) { setContentId, setContentType ->
                listDataHelper.handleAdClick(setContentId, setContentType)
            }
            adapter.setNewData(list)
        } else {
            adapter.addData(listDataHelper.buildItems(items) { setContentId, setContentType ->
                listDataHelper.handleAdClick(setContentId, setContentType)
            })
        }
        // An empty page ends load-more and leaves page unchanged. A non-empty page moves it on,
        // for example from 1 to 2, so the next load-more asks for page 2.
        if (items.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any successful result hides the no-network view, including a retry started by tapping
        // that view.
        view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.visibility = View.GONE
    }

    override fun onLoadError(errorCode: Int) {
        hideRefreshing()
        // Only a failure on the first page shows the no-network view. A later page just completes
        // load-more without moving page on, so scrolling again retries the same page.
        if (page == 1) {
            view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.visibility = View.VISIBLE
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
                StringDecoder.decode("y72314iv3pqk1Ia4")
            )
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nature_magic_item_layout
    }

    override fun initListeners() {
        super.initListeners()
        ExposureTracker.trackExposure(requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic))
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The event is reported once each time scrolling settles, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"),
                        AnalyticsEventTracker.buildJson(
                            StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                            StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                            action = StringDecoder.decode("y4qh17KR"),
                            label = StringDecoder.decode("y72314iv3pqk1Ia4")
                        )
                    )

                    // This leaves early if the view or list is already gone, since the lookups
                    // below go through the nullable view.
                    view?.findViewById<RecyclerView>(R.id.recyclerViewMagic) ?: return
                    // The cast holds because initRecyclerView installs a GridLayoutManager.
                    val layoutManager = view?.findViewById<RecyclerView>(R.id.recyclerViewMagic)?.layoutManager as GridLayoutManager
                    // 已滑到最后一项且没有更多数据时上报
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1 && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                        // Load-more reaches End only after an empty page, so this fires only once
                        // no further pages exist.
                        AnalyticsEventTracker.trackEvent(
                            StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"),
                            AnalyticsEventTracker.buildJson(
                                StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                                StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                                action = StringDecoder.decode("y4qh17KR0r+A14+4"),
                                label = StringDecoder.decode("xbaa17KR35CW17q8"),
                                screen = StringDecoder.decode("y72314iv3pqk1Ia4")
                            )
                        )
                    }
                }
            }
        })
        // Retrying keeps the current page value rather than resetting it.
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.setOnClickListener {
            loadPage()
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshMagic)?.setOnRefreshListener { refreshLayout ->
            page = 1
            loadPage()
        }
    }

    override fun refreshAdapter() {
        super.refreshAdapter()
        adapter.notifyDataSetChanged()
    }

    private fun hideRefreshing() {
        try {
            // requireView throws when the view is gone, for example on a late presenter callback.
            // The exception is swallowed so the rest of the callback still runs.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshMagic)?.finishRefresh()
        } catch (e: Exception) {
        }
    }

    private fun loadMoreTip(): String {
        return StringDecoder.decode("ABHWuqndjJvWqprLrbnXgqzQjY/Vr6kRHQ==")
    }

    override fun bindAdapterListeners() {
        super.bindAdapterListeners()
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as MagicBean
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                    StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                    StringDecoder.decode("yoWQ1KWp"),
                    StringDecoder.decode("yrOJ17+C"),
                    StringDecoder.decode("y72314iv3pqk1Ia4"),
                    count = item.id
                )
            )
            MagicPreviewActicity.start(requireContext(), item, category)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // No page arithmetic happens here, because showMagicList has already advanced page
            // after the previous success.
            loadPage()
        }
    }
}
