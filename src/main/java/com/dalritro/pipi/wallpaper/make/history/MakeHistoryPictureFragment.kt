/*
 * Shows the user's history as a two-column grid with pull-to-refresh and load-more. loadData asks
 * the presenter for the current page, and the presenter answers through onLoadResult. That
 * callback replaces the list on page 1, appends it on later pages, and advances the page only when
 * items arrived. Refreshing resets the page to 1. Subclasses override loadData and openDetail to
 * change the data source and the detail type, while keeping this paging logic.
 */
package com.dalritro.pipi.wallpaper.make.history

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdapterBinder
import unnamed.StringDecoder
import unnamed.WallPaperDataProvider
import unnamed.WallPaperListView

open class MakeHistoryPictureFragment : BaseFragment(), WallPaperListView {
    private val adapter = MakeHistoryAdapter()
    val homePresenter by lazy { HomePresenter(this) }
    /**
     * This is the next page to request, starting at 1. It only increases after a non-empty result,
     * and only the refresh listener sets it back.
     */
    var page = 1
    private fun showEmptyView() {
        val emptyView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_empty_for_wallpaper_list, null)
        emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text =
            StringDecoder.decode("y6uy1K+Z04yL1oi42Z6C3YSi")
        adapter.setEmptyView(emptyView)
    }

    private fun getDataKey(): String {
        return StringDecoder.decode("ABHWuqndjJvWqprLrbnXgqzQjY/Vr6kRHQ==")
    }

    private fun finishRefreshing(){
        // requireView throws when there is no view. The catch discards that and any other
        // exception, so a result that arrives late does nothing here.
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        }catch (e:Exception){

        }
    }

    override fun initData() {
        homePresenter.attachWallPaperListView(this)
        // The load-more footer is an AdapterBinder built with the key decoded by getDataKey.
        adapter.loadMoreModule.loadMoreView = AdapterBinder(requireContext(), getDataKey())
        // With the adapter's load-more module, the next page is requested once scrolling comes
        // within two items of the list's end.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    open fun openDetail(list: ArrayList<WallPaperBean>, position: Int) {
        DetailPresenter.launchDetail(
            requireContext(),
            WallPaperDataProvider(list, position),
            pageTag = PageTag.MAKE_FOR_MINE,
            type = 1
        )
    }

    override fun loadData() {
        homePresenter.loadPictureHistory(page)
    }

    override fun onLoadResult(list: ArrayList<WallPaperBean>) {
        finishRefreshing()
        // Page 1 means a first load or a refresh, so the whole list is replaced. An empty first
        // page also shows the empty view.
        if (page == 1) {
            if (list.size == 0) {
                showEmptyView()
            }
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }

        // Example: page 3 returns 5 items, so page becomes 4 and load-more stays active. An empty
        // result calls loadMoreEnd, which stops further requests, and page stays 3.
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun setupViews() {
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).layoutManager =
            GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).adapter = adapter

        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList)
            .setRefreshHeader(ClassicsHeader(requireContext()))
    }

    /**
     * Whatever the code, only the refresh header is closed. The page and the load-more state are
     * left unchanged.
     */
    override fun onRequestFinished(code: Int) {
        finishRefreshing()
    }

    override fun bindListeners() {
        adapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            openDetail(baseQuickAdapter.data as ArrayList<WallPaperBean>, i)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener {
            // Resetting the page before loading makes onLoadResult replace the list instead of
            // appending to it.
            page = 1
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wall_paper_list_mine
    }
}
