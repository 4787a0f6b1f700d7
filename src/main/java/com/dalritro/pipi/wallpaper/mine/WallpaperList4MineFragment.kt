package com.dalritro.pipi.wallpaper.mine

import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdapterBinder
import unnamed.StringDecoder
import unnamed.WallPaperDataProvider
import unnamed.WallPaperStatusEvent
import unnamed.WallpaperListLoader
import unnamed.WallpaperListView

class WallpaperList4MineFragment : BaseFragment(), WallpaperListView {

    var source = 0
    lateinit var listView: WallpaperListLoader
    var category = ""

    var wallpapers: ArrayList<WallPaperBean> = ArrayList()
    var page = 1

    private var pageSize = 10

    lateinit var wallpaperAdapter: WallPaperListAdapter


    override fun getLayoutId(): Int = R.layout.fragment_wall_paper_list_mine

    override fun initData() {
        super.initData()
        pageSize =
            if (category == StringDecoder.decode("")) 50 else 10
        wallpaperAdapter =
            WallPaperListAdapter(
                requireActivity(),
                wallpapers
                , false, source
            )
        wallpaperAdapter.loadMoreModule.loadMoreView =
                AdapterBinder(
                    requireContext(),
                    getCategoryTitle(category)
                )
        wallpaperAdapter.loadMoreModule.preLoadNumber = pageSize
        listView = WallpaperListLoader(this)
        EventBus.getDefault().register(this)
    }


    override fun initViews() {
        super.initViews()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList)
            .setRefreshHeader(ClassicsHeader(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag)
            .layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag)
            .adapter = wallpaperAdapter
    }

    override fun initListeners() {
        super.initListeners()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener {
            resetAndLoad()
        }
        wallpaperAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data as ArrayList<WallPaperBean>
            DetailPresenter.launchDetail(
                requireContext(),
                WallPaperDataProvider(
                    data,
                    position
                ), pageTag = PageTag.MINE, type = source
            )
            WallPaperModuleHelper.reportWallPaperStatus(4, data[position].id)
        }
        wallpaperAdapter.loadMoreModule.setOnLoadMoreListener {
            loadWallpapers()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperStatusEvent) {
        // only the first wallpaper with the event's id is updated
        for (it in wallpaperAdapter.data as ArrayList<WallPaperBean>) {
            if (it.id == event.wallpaperId) {
                when {
                    event.isCollect -> {
                        it.collectNum = it.collectNum + 1
                        it.collectStatus = true
                    }
                    event.isLike -> {
                        it.likeNum = it.likeNum + 1
                        it.likeStatus = true
                    }
                    event.isCancelCollect -> {
                        it.collectNum = it.collectNum - 1
                        it.collectStatus = false
                    }
                    event.isCancelLike -> {
                        it.likeNum = it.likeNum - 1
                        it.likeStatus = false
                    }
                }
                Tag.logDefaultTag(StringDecoder.decode("") + it)
                break
            }
        }
    }

    override fun loadWallpapers() {
        super.loadWallpapers()
        listView.loadPage(page, category, pageSize, source)
    }

    override fun onWallpapersLoaded(wallPaperBeans: ArrayList<WallPaperBean>) {
        if (page == 1) {
            finishRefresh8()
            wallpaperAdapter.setList(wallPaperBeans)
            if (wallPaperBeans.size == 0 && context != null) {
                val notResultView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                val tvEmptyForWallpaperList =
                    notResultView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                tvEmptyForWallpaperList.setText(getEmptyText(category))
                wallpaperAdapter.setEmptyView(notResultView)
            }
        } else {
            wallpaperAdapter.addData(wallPaperBeans)
        }
        if (wallPaperBeans.size >= pageSize && category != StringDecoder.decode("")) {
            wallpaperAdapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            wallpaperAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onLoadError(cloudId: Int) {
        try {
            finishRefresh8()
            wallpaperAdapter.loadMoreModule.loadMoreComplete()
        } catch (e: java.lang.Exception) {
        }
        if (page==1 && context != null) {
            val notResultView =
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
            val tvEmptyForWallpaperList =
                notResultView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
            tvEmptyForWallpaperList.setText(getEmptyText(category))
            wallpaperAdapter.setEmptyView(notResultView)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun withSource(source: Int): WallpaperList4MineFragment {
        this.source = source
        return this
    }

    fun withCategory(category: String): WallpaperList4MineFragment {
        this.category = category
        return this
    }

    fun finishRefresh8() {
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (e: java.lang.Exception) {
        }
    }

    private fun resetAndLoad() {
        page = 1
        loadWallpapers()
    }

    private fun getEmptyText(category: String): String {
        return when (category) {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> " "
        }
    }

    private fun getCategoryTitle(category: String): String {
        return if (category == StringDecoder.decode(""))
            StringDecoder.decode("")
        else
            StringDecoder.decode("")
    }
}
