package com.dalritro.pipi.wallpaper.cp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder
import unnamed.WallPaperDataProvider
import unnamed.WallPaperStatusEvent
import unnamed.WallpaperListCallback

class WallpaperList4CpFragment : BaseFragment(), WallpaperListCallback {

    var loadState = 0
    var pageNumber      = 1
    var pageSize        = 26
    var loadedCount     = 0
    var refreshCount    = 0
    var adCount         = 0
    var scrollTotal     = 0
    var scrollOffset    = 0
    var category: CategoryBean? = null

    private val wallpapers = ArrayList<WallPaperBean>()

    lateinit var presenter: HomePresenter
    lateinit var adapter:   WallPaperListAdapter
    var rootHeight          = 0

    fun withCategory(category: CategoryBean?): WallpaperList4CpFragment {
        this.category = category
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_home_tab
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperStatusEvent) {
        val wallpapers = adapter.data as ArrayList<WallPaperBean>
        for (bean in wallpapers) {
            if (bean.id == event.wallpaperId) {
                if (event.isCollect()) {
                    bean.collectNum += 1
                    bean.collectStatus = true
                } else if (event.isLike()) {
                    bean.likeNum += 1
                    bean.likeStatus = true
                } else if (event.isCancelCollect()) {
                    bean.collectNum -= 1
                    bean.collectStatus = false
                } else if (event.isCancelLike()) {
                    bean.likeNum -= 1
                    bean.likeStatus = false
                }
                Tag.logDefaultTag(StringDecoder.decode("") + bean)
                break
            }
        }
    }

    override fun onWallpapersLoaded(list: ArrayList<WallPaperBean>) {
        if (pageNumber == 1) {
            finishRefreshing()
            refreshCount = 0
            loadedCount  = 0
            adCount      = 0
            val adjusted = filterWallpapers(list)
            adapter.setList(adjusted)
            if (list.size == 0) {
                try {
                    val emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_for_wallpaper_list, null) as View
                    emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = StringDecoder.decode("")
                    adapter.setEmptyView(emptyView)
                } catch (ignored: Exception) {}
            }
        } else {
            val adjusted = filterWallpapers(list)
            adapter.addData(adjusted)
        }
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            pageNumber++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun initData() {
        super.initData()
        adapter = WallPaperListAdapter(requireActivity(), wallpapers, false, 0)
        adapter.loadMoreModule.preLoadNumber = pageSize
        if (isDefaultShow()) {
            adapter.setHostFragment(this)
        }
        presenter = HomePresenter()
        presenter.attachView(this)
        view?.findViewById<ConstraintLayout>(R.id.rootView)?.post {
            rootHeight = view?.findViewById<ViewGroup>(R.id.rootView)?.height ?: 0
        }
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        if (adapter.data.isEmpty()) loadPage()
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlHomeTab).setRefreshHeader(ClassicsHeader(context))
        val layoutManager = GridLayoutManager(context, 2)
        if (isDefaultShow()) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The first item of a default category spans the whole row.
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0) 2 else 1
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.listHomeTab).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.listHomeTab).adapter = adapter
    }

    override fun onLoadFailed(errorCode: Int) {
        try {
            finishRefreshing()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (ignored: Exception) {}
    }

    override fun bindListeners() {
        super.bindListeners()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlHomeTab).setOnRefreshListener {
            resetAndLoad()
        }
        requireView().findViewById<RecyclerView>(R.id.listHomeTab).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState != 0) return
                    val dq = AnalyticsEventTracker
                    dq.trackEvent(StringDecoder.decode(""),
                        dq.buildJson(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            action = StringDecoder.decode("")
                        )
                    )
                    view?.findViewById<RecyclerView>(R.id.listHomeTab) ?: return
                    val gridLayoutManager = requireView().findViewById<RecyclerView>(R.id.listHomeTab).layoutManager as GridLayoutManager
                    if (gridLayoutManager.findLastCompletelyVisibleItemPosition() == gridLayoutManager.itemCount - 1
                        && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                        Tag.logDefaultTag(StringDecoder.decode(""))
                        dq.trackEvent(StringDecoder.decode(""),
                            dq.buildJson(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        )
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    scrollTotal  += dy
                    scrollOffset += dy
                    if (scrollTotal > rootHeight * 2) {
                        view?.findViewById<ImageView>(R.id.imgHomeListTop)?.visibility = View.VISIBLE
                    } else {
                        view?.findViewById<ImageView>(R.id.imgHomeListTop)?.visibility = View.GONE
                    }
                }
            }
        )
        requireView().findViewById<ImageView>(R.id.imgHomeListTop).setOnClickListener {
            scrollTotal = 0
            requireView().findViewById<RecyclerView>(R.id.listHomeTab).scrollToPosition(0)
            view?.findViewById<ImageView>(R.id.imgHomeListTop)?.visibility = View.GONE
        }
    }

    override fun bindEvents() {
        super.bindEvents()
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            openDetail(baseQuickAdapter, view, position)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadPage()
        }
    }

    private fun isDefaultShow(): Boolean {
        return category?.defaultShow == true && loadState == 0
    }

    private fun finishRefreshing() {
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlHomeTab).finishRefresh()
        } catch (ignored: Exception) {}
    }

    private fun resetAndLoad() {
        pageNumber = 1
        loadPage()
    }

    private fun loadPage() {
        category?.apply { presenter.requestWallpaperList(id, pageNumber, pageSize, loadState, category?.name) }
    }

    // In a default category the very first loaded item gets type 7.
    private fun filterWallpapers(wallpapers: ArrayList<WallPaperBean>): ArrayList<WallPaperBean> {
        val accessor = ArrayList<WallPaperBean>()
        for (wallpaper in wallpapers) {
            if (isDefaultShow() && adCount == 0) {
                wallpaper.type = 7
            }
            accessor.add(wallpaper)
            adCount++
            loadedCount++
        }
        return accessor
    }

    // Keeps only the item types the detail page shows and finds the clicked item among them.
    private fun buildDetailArgs(list: ArrayList<WallPaperBean>, index: Int): WallPaperDataProvider {
        val wallpaper = list[index]
        val accessor = ArrayList<WallPaperBean>()
        for (it in list) {
            if (it.type == 0
                || it.type == 1
                || it.type == 2
                || it.type == 7) {
                accessor.add(it)
            }
        }
        var filteredIndex = 0
        for (it in accessor.withIndex()) {
            if (it.value.id == wallpaper.id) {
                filteredIndex = it.index
            }
        }
        return WallPaperDataProvider(accessor, filteredIndex)
    }

    private fun openDetail(adapter: BaseQuickAdapter<*, *>, view: View, index: Int) {
        if (!DebouncingUtils.isValid(view, 1000)) return
        val list = (adapter.data as ArrayList<WallPaperBean>)
        when (list[index].type) {
            0,
            1,
            2,
            7 -> {
                val dq = AnalyticsEventTracker
                dq.trackEvent(StringDecoder.decode(""),
                    dq.buildJson(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                )
                val dataProvider = buildDetailArgs(list, index)
                DetailPresenter.launchDetail(
                    requireContext(),
                    dataProvider,
                    pageTag = PageTag.UNKNOWN,
                    category = category
                )
                WallPaperModuleHelper.reportWallPaperStatus(4, list[index].id)
            }
        }
    }
}
