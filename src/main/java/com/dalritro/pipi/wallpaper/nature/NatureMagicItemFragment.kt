/*
 * Shows a category's items as a paged two-column grid, with pull-to-refresh, load-more and a retry
 * overlay. HomePresenter fetches each page for the category code and calls back showMagicList or
 * onLoadError on this view. The page field ties these together: refresh sets it to 1, so the next
 * result replaces the list, while load-more and retry request the current page. On each scroll
 * stop an analytics event is sent, and an end-of-list event follows when the last item is fully
 * visible and load-more has ended.
 */
package com.dalritro.pipi.wallpaper.nature

import android.content.Intent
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
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.magic.MagicAdapter
import com.dalritro.pipi.wallpaper.magic.MagicPreviewActicity
import unnamed.AdapterBinder
import unnamed.AnalyticsEventTracker
import unnamed.ExposureTracker
import unnamed.MagicView
import unnamed.StringDecoder

/**
 * 按分类分页展示魔法壁纸列表的Fragment
 */
class NatureMagicItemFragment : BaseFragment(), MagicView {

    companion object Factory {
        /**
         * Key for reading the category in initData; it must match the key newInstance writes.
         */
        private val ARG_CATEGORY: String = StringDecoder.decode("TlBEV19WRU4=")

        /**
         * The category may be null; it travels in the arguments Bundle, so it is still there when
         * the system recreates the fragment.
         */
        fun newInstance(categoryBean: CategoryBean?) = NatureMagicItemFragment().apply {
            val args = Bundle()
            args.putSerializable(StringDecoder.decode("TlBEV19WRU4="), categoryBean)
            arguments = args
        }
    }

    private var category: CategoryBean? = null

    private var presenter = HomePresenter()
    /**
     * Next page to request; it starts at 1 and grows only after a non-empty result.
     */
    private var page = 1

    private var adapter = MagicAdapter()

    /**
     * Exceptions are swallowed because requireView throws once the view is gone, and a late
     * presenter callback would then crash.
     */
    private fun dismissLoadingDialog() {
        // 结束下拉刷新状态
        try {
            requireView()?.findViewById<SmartRefreshLayout?>(R.id.refreshMagic)?.finishRefresh()
        } catch (e: Exception) {

        }
    }

    /**
     * The category must be read and the view attached before loadPage, so the first request
     * carries the code and its result has somewhere to land.
     */
    override fun initData() {
        arguments?.let {
            category = it.getSerializable(ARG_CATEGORY) as CategoryBean?
        }
        presenter.attachView(this)
        adapter.loadMoreModule.loadMoreView = AdapterBinder(requireContext(), getPageTag())
        adapter.loadMoreModule.preLoadNumber = 2
        loadPage()
    }

    private fun getPageTag(): String {
        return StringDecoder.decode("ABHWuqndjJvWqprLrbnXgqzQjY/Vr6kRHQ==")
    }

    override fun loadPage() {
        // A null category or code is sent as an empty code.
        presenter.requestMagicList(page, category?.code ?: "")
    }


    override fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic).layoutManager =
            GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshMagic)
            .setRefreshHeader(ClassicsHeader(requireContext()))
    }

    /**
     * Example: page 1 returns 20 items, so the list is replaced and page becomes 2; if page 2 then
     * returns none, load-more ends and page stays 2.
     */
    override fun showMagicList(list: ArrayList<MagicBean>) {
        dismissLoadingDialog()
        if (page == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.visibility = View.GONE
    }

    /**
     * Page is not advanced, so a retry requests the same page; only a first-page failure shows the
     * overlay, while later failures just reset the footer.
     */
    override fun onLoadError(errorCode: Int) {
        dismissLoadingDialog()
        if (page == 1) {
            view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun initListeners() {
        super.initListeners()
        ExposureTracker.attach(requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic))
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"),
                        AnalyticsEventTracker.buildJson(StringDecoder.decode("yJKx1YKBBhkA"), StringDecoder.decode("y72314iv0L6J1KCl"), action = StringDecoder.decode("y4qh17KR")))

                    // 判断列表是否已完整滚动到最后一项
                    if (requireView().findViewById<RecyclerView>(R.id.listHomeTab) == null) return
                    // Returns early when no view with that id is found in this fragment's layout.
                    val lm = requireView().findViewById<RecyclerView>(R.id.listHomeTab).layoutManager as GridLayoutManager
                    val lastCompletelyVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition()
                    if (lastCompletelyVisibleItemPosition != lm.getItemCount() - 1) return
                    // The end-of-list event fires only after load-more has reached its End state.
                    if (adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End) return
                    // 上报列表到底事件
                    AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode("WlBcXkhYR1JC"),
                        AnalyticsEventTracker.buildJson(
                            StringDecoder.decode("yJKx1YKBBhkA"),
                            StringDecoder.decode("y72314iv0L6J1KCl"),
                            StringDecoder.decode("y4qh17KR0r+A14+4"),
                            StringDecoder.decode("xbaa17KR35CW17q8")
                        )
                    )
                }
            }
        })
        // Tapping the overlay reloads the current page.
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            // 点击重试
            loadPage()
        }

        // 下拉刷新数据
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshMagic)
            .setOnRefreshListener { refreshLayout ->
                page = 1
                // Page is reset first so showMagicList replaces the list instead of appending.
                loadPage()
            }

    }

    override fun initAdapterListeners() {
        super.initAdapterListeners()
        adapter.setOnItemClickListener { Adapter, view, i ->
            // 跳转预览页
            startActivity(
                Intent(requireContext(), MagicPreviewActicity::class.java).apply {
                    // Adapter data is not typed as MagicBean here, so the tapped item is cast
                    // before it is sent to the preview screen.
                    putExtra(StringDecoder.decode("QFBXW1t7UlZe"), Adapter.data[i] as MagicBean)
                })
        }
        // Fires when the user scrolls near the end, as set by preLoadNumber.
        adapter.loadMoreModule.setOnLoadMoreListener {
            // 加载更多
            loadPage()
        }
    }

    /**
     * Adds nothing to the base behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        // This layout must hold recyclerViewMagic, refreshMagic and clNoNetRoot, since several
        // methods look them up by id.
        return R.layout.fragment_nature_magic_item_layout
    }

}
