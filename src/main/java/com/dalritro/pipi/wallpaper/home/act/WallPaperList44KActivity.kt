package com.dalritro.pipi.wallpaper.home.act

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdapterBinder
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.StringDecoder
import unnamed.WallPaperDataProvider
import unnamed.WallPaperListView2
import unnamed.WallPaperStatusEvent

/**
 * 类描述:4K超清
 */
class WallPaperList44KActivity : BaseActivity(), WallPaperListView2 {
    lateinit var presenter: HomePresenter
    var source = ""
    var firstLoad = true

    override fun getLayoutId():kotlin.Int = R.layout.layout_act_wall_paper_list_for_4k

    lateinit var adapter:WallPaperListAdapter
    var wallPaperList = ArrayList<WallPaperBean>()
    var page = 1
    var pageSize = 10

    override fun onCreateView() {
        super.onCreateView()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode("")
            )
        )
        val source = intent.getStringExtra(StringDecoder.decode(""))
        this.source = source?:""
        adapter = WallPaperListAdapter(this, wallPaperList, false)
        adapter.loadMoreModule.loadMoreView = AdapterBinder(this,getListTag())

        adapter.loadMoreModule.preLoadNumber = pageSize

        presenter = HomePresenter(this)
        presenter.attachView(this)

        EventBus.getDefault().register(this)
    }

    private fun getListTag(): String {
       return StringDecoder.decode("")
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setRefreshHeader( ClassicsHeader(this))
        with(findViewById<RecyclerView>(R.id.listWallPaperListAct)){
            layoutManager = GridLayoutManager(this@WallPaperList44KActivity,2)
            adapter = this@WallPaperList44KActivity.adapter
        }
    }

    override fun bindEvents() {
        super.bindEvents()

        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener { refreshData() }

        adapter.setOnItemClickListener { adapter, _, position ->
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )

            val data = adapter.data as ArrayList<WallPaperBean>
            val dataProvider = WallPaperDataProvider(dataList = data, position)
            DetailPresenter.launchDetail(this, dataProvider, pageTag = PageTag.UNKNOWN)

            WallPaperModuleHelper.reportWallPaperStatus(
                4,
                wallPaper = data[position].id
            )
        }

        adapter.loadMoreModule.setOnLoadMoreListener { loadData() }

        findViewById<RecyclerView>(R.id.listWallPaperListAct).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode(""),
                        AnalyticsEventTracker.buildJson(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            action = StringDecoder.decode("")
                        )
                    )

                    val layoutManager = findViewById<RecyclerView>(R.id.listWallPaperListAct).layoutManager
                        ?: throw java.lang.NullPointerException(StringDecoder.decode(""))
                    layoutManager as GridLayoutManager
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                        if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                            AnalyticsEventTracker.trackEvent(
                                StringDecoder.decode(""),
                                AnalyticsEventTracker.buildJson(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                )
                            )
                        }
                    }
                }

            }
        })

    }

    private fun refreshData() {
        page = 1
        loadData()
    }

    override fun loadData() {
        super.loadData()
        if (page==1) {
            if (firstLoad) {
                AppStateManager.showProgressBar(activity = this)
                firstLoad = false
            }
        }
        presenter.requestWallPaperList(page, pageSize, 0)
    }

    override fun onDataLoaded(list: ArrayList<WallPaperBean>) {
        if (page==1) {
            AppStateManager.hideProgressBar(this)
            finishRefreshing()
            adapter.setList(list)

            if (list.size==0) {
                val view = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list,null)
                view.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyText()
                adapter.setEmptyView(view)
            }

        }else {
            adapter.addData(list)
        }
        if (list.size >= pageSize&&source!=StringDecoder.decode("")) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        }else{
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    private fun getEmptyText():String = StringDecoder.decode("")

    override fun onRefreshError(code: Int) {
        AppStateManager.hideProgressBar(this)
        try {
            finishRefreshing()
            adapter.loadMoreModule.loadMoreComplete()
        }catch (_:Exception){ }
        if (page==1) {
            val view = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list,null)
            view.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyText()
            adapter.setEmptyView(view)
        }
    }

    override fun isFullScreen() = false

    private fun finishRefreshing() {
        try {
            findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        }catch (e:Exception) {}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(ko: WallPaperStatusEvent) {
        (adapter.data as ArrayList<WallPaperBean>).forEach {
            if (it.id==ko.wallpaperId) {

                if (ko.isCollect()) { // 收藏
                    it.collectNum++
                    it.collectStatus = true
                } else if (ko.isLike()) {// 点赞
                    it.likeNum++
                    it.likeStatus = true
                }else if (ko.isCancelCollect()) {// 取消收藏
                    it.collectNum--
                    it.collectStatus = false
                }else if (ko.isCancelLike()) { // 取消点赞
                    it.likeNum--
                    it.likeStatus = false
                }

                Tag.logDefaultTag(StringDecoder.decode("")+it)
                return
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
