package com.dalritro.pipi.wallpaper.home.act

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.act.view.behavior.ContentBehavior
import com.dalritro.pipi.wallpaper.home.act.view.behavior.HeaderBehavior
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.TopicWallPaperBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

import unnamed.AnalyticsEventTracker
import jp.wasabeef.glide.transformations.BlurTransformation
import unnamed.ContentScrollBehavior
import unnamed.ConfigListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.scwang.smartrefresh.layout.api.RefreshLayout
import unnamed.StringDecoder
import unnamed.TagView
import unnamed.WallPaperDataProvider
import unnamed.WallPaperStatusEvent
import unnamed.AppStateManager
import unnamed.AdapterBinder

/**
 * 根据标签获取壁纸列表
 */
class WallPaperListByTagActivity : BaseActivity(), TagView, ConfigListener {

    lateinit var presenter: HomePresenter
    var position = 0
    var lastClickTime = 0L

    lateinit var adapter: WallPaperListAdapter
    var tagName: String? = null

    private val listDataHelper = ListDataHelper()

    /**
     * 数据
     */
    var wallPaperList: ArrayList<WallPaperBean> = arrayListOf()

    /**
     * 当前页码
     */
    var page = 1
    var pageSize = 26

    var firstLoad = true

    companion object {
        @JvmField
        val TAG_EXTRA_KEY = StringDecoder.decode("")
        @JvmField
        val POSITION_EXTRA_KEY = StringDecoder.decode("")

        @JvmStatic
        private fun requestData(wallPaperListByTagActivity: WallPaperListByTagActivity) {
            wallPaperListByTagActivity.onPageVisible()
        }

        /**
         * 下拉刷新
         */
        @JvmStatic
        private fun onRefreshRequested(wallPaperListByTagActivity: WallPaperListByTagActivity, va: RefreshLayout) {
            wallPaperListByTagActivity.resetPageAndLoad()
        }

        /**
         * 跳转详情页
         */
        @JvmStatic
        private fun onWallPaperClick(wallPaperListByTagActivity: WallPaperListByTagActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    wallPaperListByTagActivity.tagName.toString()
            ))
            val wallPaperList: java.util.ArrayList<WallPaperBean> = adapter.data as java.util.ArrayList<WallPaperBean>
            DetailPresenter.launchDetail(wallPaperListByTagActivity, WallPaperDataProvider(wallPaperList, position), pageTag = PageTag.SUBJECT_DETAIL_LIST)
            WallPaperModuleHelper.reportWallPaperStatus(4, wallPaperList[position].id)
        }
    }

    override fun getLayoutId() = R.layout.layout_act_wall_paper_list_for_tag

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.tvTitle).text = tagName
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setRefreshHeader(ClassicsHeader(this))
        findViewById<RecyclerView>(R.id.listWallPaperListAct).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.listWallPaperListAct).adapter = adapter
        initHeader()
    }

    /**
     * 初始化头部折叠行为
     */
    private fun initHeader() {
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setEnableRefresh(false)
        val headerLayoutParams = findViewById<FrameLayout>(R.id.details_head).layoutParams as CoordinatorLayout.LayoutParams
        val behaviorHeader = headerLayoutParams.behavior as HeaderBehavior
        val contentLayoutParams = findViewById<LinearLayout>(R.id.behavior_content).layoutParams as CoordinatorLayout.LayoutParams
        val contentScrollBehavior = contentLayoutParams.behavior as ContentBehavior
        val resources = applicationContext.resources
        behaviorHeader.topOffset = (-resources.getDimension(R.dimen.pipi_dp_192)).toInt()
        behaviorHeader.isExpand = true
        contentScrollBehavior.headerId = R.id.details_head
        contentScrollBehavior.headerHeight = this.resources.getDimension(R.dimen.pipi_dp_80).toInt()

        // HeaderBehavior 状态回调
        behaviorHeader.stateListener = object : HeaderBehavior.HeaderStateListener {
            override fun onExpanded() {
                // 显示简单标题并关闭下拉刷新
                findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.simple_follow_state).visibility = View.VISIBLE
                findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setEnableRefresh(false)
            }

            override fun onScrolled(state: Boolean, arg1: Int, arg2: Int) {
                if (!state) {
                    // 隐藏简单标题
                    findViewById<RelativeLayout>(R.id.simple_title).setBackgroundColor(Color.TRANSPARENT)
                    findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
                    findViewById<TextView>(R.id.simple_follow_state).visibility = View.GONE
                }

            }

            override fun onCollapsed() {
                // 隐藏简单标题并开启下拉刷新
                findViewById<RelativeLayout>(R.id.simple_title).setBackgroundColor(Color.TRANSPARENT)
                findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
                findViewById<TextView>(R.id.simple_follow_state).visibility = View.GONE
                findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setEnableRefresh(true)
            }
        }

        // HeaderBehavior 滚动回调
        behaviorHeader.setScrollCallback(object : ContentScrollBehavior.ScrollCallbackAdapter() {
            override fun onScrollStart() {
            }

            override fun onScrollVertical(horizontal: View?, H: View?, v: Float, v1: Float) {
                if (v1 < 0) {
                    // 向上滚动时，让 RecyclerView 跟随滚动
                    findViewById<RecyclerView>(R.id.listWallPaperListAct).smoothScrollBy(0, Math.abs(v1).toInt(), AccelerateDecelerateInterpolator())
                }
            }

            override fun onScrollEnd() {
            }

            override fun onScrollIdle() {
            }

        })
    }

    /**
     * 绑定关注状态到UI
     */
    private fun setFollowState(isFollow: Boolean) {
        runOnUiThread {
            if (isFollow) {
                findViewById<TextView>(R.id.detailed_follow_state).text = StringDecoder.decode("")
                findViewById<TextView>(R.id.detailed_follow_state).setBackgroundResource(R.drawable.bg_e6e6e6_c16)
                findViewById<TextView>(R.id.simple_follow_state).text = StringDecoder.decode("")
                findViewById<TextView>(R.id.simple_follow_state).setBackgroundResource(R.drawable.bg_e6e6e6_c16)
            } else {
                findViewById<TextView>(R.id.detailed_follow_state).text = StringDecoder.decode("")
                findViewById<TextView>(R.id.detailed_follow_state).setBackgroundResource(R.drawable.bg_fae14d_c16)
                findViewById<TextView>(R.id.simple_follow_state).text = StringDecoder.decode("")
                findViewById<TextView>(R.id.simple_follow_state).setBackgroundResource(R.drawable.bg_fae14d_c16)
            }
        }
    }

    override fun bindTopic(bean: TopicWallPaperBean) {
        if (null != bean.wallpaperList) {
            execListDataByTag(bean.wallpaperList!!)
        }
        findViewById<TextView>(R.id.tvTitleName).text = bean.tagName
        findViewById<TextView>(R.id.follow_people).text = bean.concernCount.toString() + StringDecoder.decode("")
        findViewById<TextView>(R.id.details_info).text = bean.tagDes
        setFollowState(bean.alreadyConcern)
        runOnUiThread {
            try {
                Glide.with(this).load(bean.bgImgUrl)
                        .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
                        .into(findViewById<ImageView>(R.id.paper_tag_background))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 设置列表数据
     */
    fun execListDataByTag(list: ArrayList<WallPaperBean>) {
        if (page == 1) {
            AppStateManager.hideProgressBar(this)
            hideRefresh()
            listDataHelper.reset()
            val newDataList = listDataHelper.processList(list) { bean: WallPaperBean, type: ListDataHelper.ListAdType ->
                listDataHelper.add(bean, type)
            }
            adapter.setNewData(newDataList)
            if (newDataList.size == 0) {
                val emptyView: View = LayoutInflater.from(this)
                        .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = emptyText()
                adapter.setEmptyView(emptyView)
            }
        } else {
            adapter.addData(listDataHelper.processList(list) { bean: WallPaperBean, type: ListDataHelper.ListAdType ->
                listDataHelper.add(bean, type)
            })
        }
        if (list.size < pageSize) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        }
    }

    private fun emptyText() = StringDecoder.decode("")

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener { va -> onRefreshRequested(this, va) }
        adapter.setOnItemClickListener { adapter, view, position ->
            onWallPaperClick(this, adapter, view, position)
        }
        adapter.loadMoreModule.setOnLoadMoreListener { requestData(this) }
        findViewById<RecyclerView>(R.id.listWallPaperListAct).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            action = StringDecoder.decode(""),
                            label = tagName.toString()
                    ))
                    val gridLayoutManager = findViewById<RecyclerView>(R.id.listWallPaperListAct).layoutManager as GridLayoutManager
                    val lastCompletePosition: Int = gridLayoutManager.findLastCompletelyVisibleItemPosition()
                    val totalCount: Int = gridLayoutManager.itemCount
                    if (lastCompletePosition == totalCount - 1) {
                        if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                            AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    tagName.toString()
                            ))
                        }
                    }
                }
            }
        })
    }

    override fun onCreateData() {
        super.onCreateData()
        position = intent.getIntExtra(POSITION_EXTRA_KEY, -1)

        tagName = intent.getStringExtra(TAG_EXTRA_KEY)

        AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = tagName.toString(),
                label = StringDecoder.decode("")
        ))

        adapter = WallPaperListAdapter(this, wallPaperList, isDetailWallPaper = true, isTagPage = true)
        adapter.setFirstAdTag(AdTag.AD_33025)
        adapter.setSecondAdTag(AdTag.AD_33018)
        adapter.loadMoreModule.loadMoreView = AdapterBinder(this, failText)
        adapter.loadMoreModule.preLoadNumber = pageSize
        presenter = HomePresenter(this)
        presenter.attachView(this)
        EventBus.getDefault().register(this)
    }

    private val failText: String get() = StringDecoder.decode("")

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(ko: WallPaperStatusEvent) {
        val list = adapter.data as ArrayList<WallPaperBean>
        for (i in 0 until list.size) {
            val bean = list[i]
            if (bean.id == ko.wallpaperId) {    // 收藏或点赞状态发生改变
                if (ko.isCollect) {
                    bean.collectNum = bean.collectNum + 1
                    bean.collectStatus = true
                } else if (ko.isLike) {
                    bean.likeNum = bean.likeNum + 1
                    bean.likeStatus = true
                } else if (ko.isCancelCollect) {
                    bean.collectNum = bean.collectNum - 1
                    bean.collectStatus = false
                } else if (ko.isCancelLike) {
                    bean.likeNum = bean.likeNum - 1
                    bean.likeStatus = false
                }
                Tag.logDefaultTag(StringDecoder.decode("") + bean)
                adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                break
            }
        }
    }

    override fun onPageVisible() {
        super.onPageVisible()
        // 仅首次加载第一页时执行
        if (page == 1 && firstLoad) {
            AppStateManager.showProgressBar(activity = this)
            firstLoad = false
        }
        presenter.loadPage(position, page, pageSize, 0)
    }

    private fun resetPageAndLoad() {
        page = 1
        onPageVisible()
    }

    private fun hideRefresh() {
        try {
            findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun showError() {
        try {
            hideRefresh()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }

        if (page == 1) {
            AppStateManager.hideProgressBar(this)
            val emptyView: View = LayoutInflater.from(this)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
            emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = emptyText()
            adapter.setEmptyView(emptyView)
        }
    }

    /**
     * 点击关注按钮
     */
    @Throws(JSONException::class)
    fun concernClickEvent(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime < 2000 && lastClickTime > 0L) {
            Toast.makeText(this@WallPaperListByTagActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            return
        }
        lastClickTime = System.currentTimeMillis()
        val state = if ((StringDecoder.decode("") == findViewById<TextView>(R.id.detailed_follow_state).text)) 2 else 1
        presenter.concern(position, state)
    }

    /**
     * 设置关注状态
     */
    override fun onConfigChanged() {
        val isFollow = StringDecoder.decode("") == findViewById<TextView>(R.id.detailed_follow_state).text
        setFollowState(!isFollow)
    }
}
