package com.dalritro.pipi.wallpaper.mine

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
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
import unnamed.DataLoader
import unnamed.StringDecoder
import unnamed.WallPaperDataProvider
import unnamed.WallPaperLoadCallback
import unnamed.WallPaperStatusEvent

/**
 * 某一类壁纸列表
 */
class WallPaperListAct : BaseActivity(), WallPaperLoadCallback {

    override fun getLayoutId(): Int {
        return R.layout.layout_act_wall_paper_list
    }

    override fun setListeners() {
        super.setListeners()
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener {
            resetToFirstPage()
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            (adapter.data as ArrayList<WallPaperBean>).let {
                DetailPresenter.launchDetail(
                    this,
                    WallPaperDataProvider(it, position),
                    pageTag = PageTag.MINE
                )
                WallPaperModuleHelper.reportWallPaperStatus(
                    4,
                    it[position].id
                )
            }
        }

        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    var sortType: String = ""//由Intent传入，作为加载列表的参数
    var pageTitle: String = ""//title显示的文字
    var wallPapers: ArrayList<WallPaperBean> = arrayListOf()
    lateinit var adapter: WallPaperListAdapter
    var page = 1
    var pageSize: Int = 10
    lateinit var dataLoader: DataLoader

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTitle).text = pageTitle
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).apply {
            setRefreshHeader(ClassicsHeader(this@WallPaperListAct))
        }
        R.id.listWallPaperListAct.let {
            findViewById<RecyclerView>(it).layoutManager = GridLayoutManager(this, 2)
            findViewById<RecyclerView>(it).adapter = adapter
        }
    }

    override fun initData() {
        super.initData()
        sortType = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        pageSize = if (sortType == StringDecoder.decode("")) 50 else 10
        pageTitle = getTitleForType(sortType)

        adapter = WallPaperListAdapter(this, wallPapers, false).apply {
            loadMoreModule.loadMoreView = (
                AdapterBinder(
                    this@WallPaperListAct, getFilterParam(sortType)
                )
            )
            loadMoreModule.preLoadNumber = pageSize
        }
        dataLoader = DataLoader(this)
        EventBus.getDefault().register(this)
    }

    override fun loadData() {
        super.loadData()
        dataLoader.loadWallPapers(page, sortType, pageSize)
    }

    fun finishRefreshing() {
        try {
            findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (exception: Exception) {
        }
    }

    /**
     * 加载成功
     */
    override fun onWallPapersLoaded(list: ArrayList<WallPaperBean>) {
        if (page == 1) {
            finishRefreshing()
            adapter.setList(list)
            if (list.size == 0) {
                val head = LayoutInflater.from(this)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                head.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text =
                    getEmptyText(sortType)
                adapter.setEmptyView(head)
            }
        } else
            adapter.addData(list)

        if (list.size < pageSize || sortType == StringDecoder.decode("")) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        }
    }

    /**
     * 加载失败
     */
    override fun onLoadError(code: Int) {
        try {
            finishRefreshing()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (exception: Exception) {
        }
        if (page == 1) {
            val head = LayoutInflater.from(this)
                .inflate(R.layout.layout_empty_for_wallpaper_list, null)
            head.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text =
                getEmptyText(sortType)
            adapter.setEmptyView(head)
        }
    }

    private fun getEmptyText(sortType: String): String {
        return when (sortType) {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("") -> {
                StringDecoder.decode("")
            }
            else -> {
                " "
            }
        }
    }

    private fun getFilterParam(sortType: String): String {
        return if (sortType == StringDecoder.decode(""))
            StringDecoder.decode("")
        else
            StringDecoder.decode("")
    }

    /**
     * 根据类型获取title的text
     */
    private fun getTitleForType(
        sortType: String
    ): String {
        return when (sortType) {
            StringDecoder.decode("") -> {
                StringDecoder.decode("")
            }
            StringDecoder.decode("") -> {
                StringDecoder.decode("")
            }
            StringDecoder.decode("") -> {
                StringDecoder.decode("")
            }
            StringDecoder.decode("") -> {
                StringDecoder.decode("")
            }
            else -> {
                StringDecoder.decode("")
            }
        }
    }

    private fun resetToFirstPage() {
        page = 1
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(status: WallPaperStatusEvent) {
        for (i in adapter.data as ArrayList<WallPaperBean>) {
            if (i.id == status.wallpaperId) {
                if (status.isCollect) {
                    i.collectNum += 1
                    i.collectStatus = true
                } else if (status.isLike) {
                    i.likeNum += 1
                    i.likeStatus = true
                } else if (status.isCancelCollect) {
                    i.collectNum -= 1
                    i.collectStatus = false
                } else if (status.isCancelLike) {
                    i.likeNum -= 1
                    i.likeStatus = false
                }
                Tag.logDefaultTag(StringDecoder.decode("") + i)
                break
            }
        }
    }

}
