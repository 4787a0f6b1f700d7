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
import com.dalritro.pipi.wallpaper.base.ad.AdManager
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
import unnamed.AppStateManager
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.StringDecoder
import unnamed.WallPaperDataProvider
import unnamed.WallPaperListView
import unnamed.WallPaperStatusEvent

/**
 * 充电动画壁纸
 */
class Wallpaper4ChargeActivity : BaseActivity(), WallPaperListView {

    var shownCount = 0
    var loadedCount = 0

    lateinit var adapter: WallPaperListAdapter
    lateinit var presenter: HomePresenter

    var category = ""
    var firstLaunch = true
    var wallPapers = arrayListOf<WallPaperBean>()

    //列表页数
    var page = 1

    //默认每页10条
    var pageSize = 10


    private fun getPageTag(): String = StringDecoder.decode(
        ""
    )

    private fun getEmptyText(): String {
        return StringDecoder.decode("")
    }

    private fun stopRefresh() {
        try {
            findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (e: Exception) {
        }
    }

    private fun reloadFirstPage() {
        page = 1
        startLoad()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperStatusEvent) {
        val wallPapers = adapter.data
        for ((index, wallPaper) in wallPapers.withIndex()) {
            if (wallPaper.id != event.wallpaperId) continue
            if (event.isCollect()) {
                wallPaper.collectNum++
                wallPaper.collectStatus = true
            } else if (event.isLike()) {
                wallPaper.likeNum++
                wallPaper.likeStatus = true
            } else if (event.isCancelCollect()) {
                wallPaper.collectNum--
                wallPaper.collectStatus = false
            } else if (event.isCancelLike()) {
                wallPaper.likeNum--
                wallPaper.likeStatus = false
            }
            Tag.logDefaultTag(
                StringDecoder.decode(
                    ""
                ) + wallPaper
            )
            adapter.notifyItemChanged(index + adapter.headerLayoutCount)
            break
        }
    }

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")


        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).run {
            setRefreshHeader(ClassicsHeader(this@Wallpaper4ChargeActivity))
        }

        findViewById<RecyclerView>(R.id.listWallPaperListAct).run {
            // 初始化RecyclerView
            layoutManager = GridLayoutManager(this@Wallpaper4ChargeActivity, 2)
            adapter = this@Wallpaper4ChargeActivity.adapter
        }
    }

    override fun initListeners() {
        super.initListeners()

        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).run {
            // 初始化刷新监听器
            setOnRefreshListener {
                reloadFirstPage()
            }
        }

        // 初始化Adapter的点击事件监听器
        adapter.run {
            setOnItemClickListener { adapter, view, position ->

                val data = adapter.data as ArrayList<WallPaperBean>
                val provider = WallPaperDataProvider(data, position)

                DetailPresenter.launchDetail(
                    this@Wallpaper4ChargeActivity, provider,
                    pageTag = PageTag.CHARGE_ANIM
                )
                // 上报壁纸点击事件
                WallPaperModuleHelper.reportWallPaperStatus(
                    4,
                    data[position].id
                )
            }

            // 设置加载更多的监听器
            loadMoreModule.run {
                setOnLoadMoreListener {
                    startLoad()
                }
            }
        }

        findViewById<RecyclerView>(R.id.listWallPaperListAct).run {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val linaralayoutManager =
                            findViewById<RecyclerView>(R.id.listWallPaperListAct).layoutManager as GridLayoutManager
                        if (linaralayoutManager.findLastCompletelyVisibleItemPosition() == linaralayoutManager.itemCount - 1) {
                            if (this@Wallpaper4ChargeActivity.adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
                                this@Wallpaper4ChargeActivity.adapter.loadMoreModule.loadMoreToLoading()
                            }
                        }
                    }
                }
            })
        }
    }

    override fun startLoad() {
        super.startLoad()

        if (page == 1 && firstLaunch) {
            AppStateManager.showProgressBar(activity = this)
            firstLaunch = false
        }
        presenter.requestWallPaperList(page, pageSize, 0)
    }


    override fun initData() {
        super.initData()
        category = intent.getStringExtra(StringDecoder.decode("")) ?: ""

        adapter = WallPaperListAdapter(this, wallPapers, true, 2)
        adapter.run {
            loadMoreModule.run {
                loadMoreView = AdapterBinder(this@Wallpaper4ChargeActivity, getPageTag())
                preLoadNumber = pageSize
            }
        }


        // 初始化列表加载更多相关的Presenter
        presenter = HomePresenter(this@Wallpaper4ChargeActivity).run {
            attachView(this@Wallpaper4ChargeActivity)
            this
        }
        // 注册事件通知类
        EventBus.getDefault().register(this@Wallpaper4ChargeActivity)
    }

    override fun onWallPapersLoaded(list: ArrayList<WallPaperBean>) {
        if (page == 1) {
            shownCount = 0
            loadedCount = 0
            AppStateManager.hideProgressBar(this@Wallpaper4ChargeActivity)
            stopRefresh()
            adapter.replaceData(applyAdInterval(list))
            if (list.isEmpty()) {
                val emptyView =
                    LayoutInflater.from(this@Wallpaper4ChargeActivity)
                        .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text =
                    getEmptyText()
                adapter.setEmptyView(emptyView)
            }
        } else {
            adapter.addData(applyAdInterval(list))
        }

        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page += 1
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onLoadFailed(code: Int) {
        AppStateManager.hideProgressBar(this@Wallpaper4ChargeActivity)
        try {
            stopRefresh()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {

        }
        if (page == 1) {
            val emptyView =
                LayoutInflater.from(this@Wallpaper4ChargeActivity)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
            emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text =
                getEmptyText()
            adapter.setEmptyView(emptyView)
        }
    }

    private fun applyAdInterval(list: ArrayList<WallPaperBean>): ArrayList<WallPaperBean> {
        val adConfig = AdManager.getAdConfig()
        val adInterval = adConfig?.slideInterval ?: 7
        val firstAdInterval = adConfig?.showInterval ?: 3

        val result = arrayListOf<WallPaperBean>()
        list.forEach {
            if (firstAdInterval != loadedCount) {
                if (loadedCount - firstAdInterval > 0) {
                    if ((loadedCount - firstAdInterval) % adInterval == 0) {
                        it.type = 2
                    }
                }
            }
            result.add(it)
            loadedCount++
            shownCount++
        }
        return result
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_wallpaper4_charge
    }

    override fun isImmersive(): Boolean {
        return false
    }

}
