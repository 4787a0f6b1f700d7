package com.dalritro.pipi.wallpaper.home.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.KeyWordsBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DayRecommendViewHolder
import unnamed.LoadMoreFooterAdapter
import unnamed.RecommendHeaderView
import unnamed.WallPaperDataProvider
import unnamed.WallPaperStatusEvent
import unnamed.WallpaperListCallback

/**
 * One category's page of a home tab: the category's wallpapers in a two-column grid, [pageSize] at a
 * time, loaded when the page first shows, refreshed by a pull and continued at the end of the list,
 * where the footer offers feedback. The category that a tab shows first (defaultShow) gets today's
 * recommendation above the grid, a wide first cell and under it the row of hot search words. A tap
 * opens the detail page on the list's wallpapers.
 */
class WallpaperListFragment : BaseFragment(), WallpaperListCallback, RecommendHeaderView {
    var category: CategoryBean? = null
    var tabType = 0
    var pageNumber = 1
    var pageSize = 26

    private val wallpapers = ArrayList<WallPaperBean>()
    private var header: View? = null
    lateinit var presenter: HomePresenter
    lateinit var adapter: WallPaperListAdapter

    fun withCategory(category: CategoryBean?): WallpaperListFragment {
        this.category = category
        return this
    }

    fun withTabType(tabType: Int): WallpaperListFragment {
        this.tabType = tabType
        return this
    }

    override fun getLayoutId(): Int = R.layout.layout_fragment_home_tab

    private fun isDefaultShow() = category?.defaultShow == true

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        adapter = WallPaperListAdapter(requireActivity(), wallpapers)
        adapter.loadMoreModule.loadMoreView = LoadMoreFooterAdapter(requireContext())
        adapter.loadMoreModule.preLoadNumber = 4
        if (isDefaultShow()) adapter.setHostFragment(this)
        presenter = HomePresenter(this)
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlHomeTab).setRefreshHeader(ClassicsHeader(context))
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Header, footer, the empty view, the wide cell and the keywords row take the whole row.
            override fun getSpanSize(position: Int): Int {
                val type = adapter.getItemViewType(position)
                return if (type == 7 || type == WallPaperListAdapter.KEYWORDS_TYPE || type > 200) 2 else 1
            }
        }
        requireView().findViewById<RecyclerView>(R.id.listHomeTab).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.listHomeTab).adapter = adapter
        if (isDefaultShow()) {
            header = LayoutInflater.from(context).inflate(R.layout.layout_home_day_recommend_header, null)
            adapter.addHeaderView(header!!)
            DayRecommendViewHolder(requireContext(), header!!).initialize()
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlHomeTab).setOnRefreshListener {
            pageNumber = 1
            loadPage()
        }
        requireView().findViewById<ImageView>(R.id.imgHomeListTop).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.listHomeTab).scrollToPosition(0)
            it.visibility = View.GONE
        }
        requireView().findViewById<RecyclerView>(R.id.listHomeTab).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val far = recyclerView.computeVerticalScrollOffset() > recyclerView.height * 2
                view?.findViewById<ImageView>(R.id.imgHomeListTop)?.visibility = if (far) View.VISIBLE else View.GONE
            }
        })
        adapter.setOnItemClickListener { _, view, position -> openDetail(view, position) }
        adapter.loadMoreModule.setOnLoadMoreListener { loadPage() }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        if (isDefaultShow()) presenter.requestRecommendHeader()
        loadPage()
    }

    private fun loadPage() {
        category?.let { presenter.requestWallpaperList(it.id, pageNumber, pageSize, tabType, it.name) }
    }

    override fun onWallpapersLoaded(list: ArrayList<WallPaperBean>) {
        if (view == null) return
        if (isDefaultShow() && pageNumber == 1 && list.isNotEmpty()) {
            list[0].type = 7
            presenter.requestKeywords(::showKeywords)
        }
        if (pageNumber == 1) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlHomeTab).finishRefresh()
            adapter.setList(list)
            if (list.isEmpty()) {
                val empty = LayoutInflater.from(context).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                empty.findViewById<TextView>(R.id.tvEmptyForWallpaperList).setText(R.string.home_empty_list)
                adapter.setEmptyView(empty)
            }
        } else {
            adapter.addData(list)
        }
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            pageNumber++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onLoadFailed(errorCode: Int) {
        if (view == null) return
        requireView().findViewById<SmartRefreshLayout>(R.id.srlHomeTab).finishRefresh()
        if (pageNumber == 1 && adapter.data.isEmpty()) {
            val empty = LayoutInflater.from(context).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            empty.findViewById<TextView>(R.id.tvEmptyForWallpaperList).setText(R.string.home_load_failed)
            adapter.setEmptyView(empty)
        } else {
            adapter.loadMoreModule.loadMoreFail()
        }
    }

    override fun showRecommendInfo(info: HomeDayRecommendInfo) {
        if (info.recommendDoc.isNotEmpty()) header?.findViewById<TextView>(R.id.tvDayRecommendDoc)?.text = info.recommendDoc
    }

    /** The row of hot search words, under the wide cell. */
    private fun showKeywords(words: ArrayList<KeyWordsBean>) {
        if (view == null || words.isEmpty() || adapter.data.firstOrNull()?.itemType != 7) return
        if (adapter.data.none { it.itemType == WallPaperListAdapter.KEYWORDS_TYPE })
            adapter.addData(1, WallPaperBean(WallPaperListAdapter.KEYWORDS_TYPE).apply { wds = words })
    }

    /** Opens the detail page on the wallpapers of the list (the keywords row is none), at the one tapped. */
    private fun openDetail(view: View, position: Int) {
        val shown = adapter.data.filter { it.itemType != WallPaperListAdapter.KEYWORDS_TYPE }
        val tapped = shown.indexOf(adapter.data[position])
        if (tapped < 0 || !DebouncingUtils.isValid(view, 1000)) return
        DetailPresenter.launchDetail(
            requireContext(), WallPaperDataProvider(shown, tapped),
            pageTag = PageTag.MAIN, category = category
        )
        WallPaperModuleHelper.reportWallPaperStatus(4, adapter.data[position].id)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperStatusEvent) {
        val bean = adapter.data.firstOrNull { it.id == event.wallpaperId } ?: return
        when {
            event.isCollect -> { bean.collectNum++; bean.collectStatus = true }
            event.isLike -> { bean.likeNum++; bean.likeStatus = true }
            event.isCancelCollect -> { bean.collectNum--; bean.collectStatus = false }
            event.isCancelLike -> { bean.likeNum--; bean.likeStatus = false }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
