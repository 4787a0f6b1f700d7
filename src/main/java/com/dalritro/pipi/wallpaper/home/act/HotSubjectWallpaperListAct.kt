/*
 * Shows a paginated, pull-to-refresh list of tag groups fetched through HomePresenter, which is
 * bound to this activity as its HotListView. A request for page pageIndex of size pageSize goes
 * out on start, on refresh and on load-more. onTagGroupsLoaded either replaces the rows (page 1)
 * or appends to them, and it advances pageIndex only when a full page arrives. Like and collect
 * changes arrive as WallPaperStatusEvent over EventBus and are applied in place to the loaded
 * groups. The subscription runs from initPresenter to onDestroy.
 */
package com.dalritro.pipi.wallpaper.home.act

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.HotListHeaderAdapter
import com.dalritro.pipi.wallpaper.home.adapter.HotSubjectAdapter
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import kotlinx.android.synthetic.main.activity_wall_paper_list4_hot.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.HotListView
import unnamed.StringDecoder
import unnamed.WallPaperStatusEvent

class HotSubjectWallpaperListAct : BaseActivity(), HotListView {
    var subjectAdapter: HotSubjectAdapter = HotSubjectAdapter(this@HotSubjectWallpaperListAct)
    private val headerAdapter: HotListHeaderAdapter = HotListHeaderAdapter()
    /**
     * Next page to request, starting at 1. Refresh resets it, and only a full page advances it, so
     * after a short page or an error it keeps its value.
     */
    var pageIndex = 1
    var pageSize = 4
    override fun bindListeners() {
        super.bindListeners()
        // 点击事件处理
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            onBackPressed()
        }
        // 刷新监听
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            refreshFromFirstPage()
        }
        // 加载更多
        subjectAdapter.loadMoreModule.setOnLoadMoreListener {
            // pageIndex already points past the last full page, so this asks for the following
            // page. While homePresenter is null, the ?. call requests nothing.
            homePresenter?.requestHotTagGroups(pageIndex, pageSize)
        }
        // item点击监听
        headerAdapter.setOnItemClickListener { adapter, _, position ->
            val tagGroup = adapter.data[position] as TagGroupBean
            AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"), StringDecoder.decode("yrKd26+R0pSx1Y+V1Yih0Zuv"),
                    StringDecoder.decode("y5G31ZWH"), StringDecoder.decode("yrOJ17+C"),
                    "${tagGroup.name}"
                ))
            startActivity(Intent(this, WallPaperListByTagActivity::class.java).apply {
                putExtra(StringDecoder.decode("WVBCVV1NaFtZQUFyRVFVZ1BT"), tagGroup.id)
                putExtra(StringDecoder.decode("WVBCVV1NaFtZQUFyRVFVZ1dWWlU="), tagGroup.name)
            })
        }

        // 滚动事件
        rcvList4Tag.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the change to idle sends the event, so one scroll or fling is logged once
                // and not on every intermediate state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"),
                        AnalyticsEventTracker.buildJson(
                            StringDecoder.decode("yJKx1YKBBhkA"), StringDecoder.decode("yrKd26+R0pSx1Y+V1Yih0Zuv"),
                            null, StringDecoder.decode("y4qh17KR")))
                }
            }
        })
    }

    override fun initViews() {
        super.initViews()
        findViewById<SmartRefreshLayout>(R.id.srl).setRefreshHeader(ClassicsHeader(this))
        // 添加头布局
        subjectAdapter.addHeaderView(View(this))
        rcvList4Tag.layoutManager = LinearLayoutManager(this@HotSubjectWallpaperListAct, RecyclerView.VERTICAL, false)
        rcvList4Tag.adapter = subjectAdapter
    }

    override fun loadInitialData() {
        super.loadInitialData()
        homePresenter?.requestHotTagGroups(pageIndex, pageSize)
    }

    override fun onTagGroupsLoaded(tagGroupList: ArrayList<TagGroupBean>) {
        // Each group with a non-null child list gets one WallPaperBean(4) appended, so a group of
        // 6 wallpapers is shown with 7 entries. The input list itself is modified.
        tagGroupList.forEach {
            it.list?.let { childList ->
                childList.add(WallPaperBean(4))
            }
        }
        // Page 1 (first load or refresh) replaces all rows and stops the refresh animation. Later
        // pages are appended and skip the placeholder step.
        if (pageIndex == 1) {
            srl?.finishRefresh()
            // addPalceHolderGroup inserts into this copy, so tagGroupList keeps the server's group
            // count for the page-size check below.
            subjectAdapter.setList(addPalceHolderGroup(ArrayList(tagGroupList)))
        } else {
            subjectAdapter.addData(tagGroupList)
        }

        // With pageSize 4, a page of 4 groups marks load-more complete and moves pageIndex from 1
        // to 2. A page of 3 ends load-more, and pageIndex stays where it is.
        if (tagGroupList.size >= pageSize) {
            subjectAdapter.loadMoreModule.loadMoreComplete()
            pageIndex++
        } else {
            subjectAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onEmptyTagList(list: ArrayList<TagGroupBean>) {

    }

    override fun onRequestError(code: Int) {
        srl?.finishRefresh()
    }

    private fun setupHeaderView() {
        val headerView = LayoutInflater.from(this).inflate(R.layout.header_wallpaper_list_for_hot_list, null)

        FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
            headerView.findViewById<RecyclerView>(R.id.rcvListHot).layoutManager = this
        }
        headerView.findViewById<RecyclerView>(R.id.rcvListHot).adapter = headerAdapter
        subjectAdapter.addHeaderView(headerView)
    }

    /**
     * 添加占位元素
     */
    private fun addPalceHolderGroup(tagGroupList: ArrayList<TagGroupBean>): ArrayList<TagGroupBean> {
        // For a non-VIP user with at least one group, one TagGroupBean(1) is added. With 1 or 2
        // groups it is appended; with 3 or more it goes in at index 2, so [A, B, C, D] becomes [A,
        // B, P, C, D]. An empty list stays empty, and the argument is modified and returned.
        if (!AppStateManager.isVipUser() && tagGroupList.isNotEmpty()) {
            if (tagGroupList.size < 3) {
                tagGroupList.add(TagGroupBean(1))
            } else {
                tagGroupList.add(2, TagGroupBean(1))
            }
        }
        return tagGroupList
    }

    private fun refreshFromFirstPage() {
        // Resetting to 1 first makes loadInitialData request the first page and sends the result
        // down the replace branch.
        pageIndex = 1
        loadInitialData()
    }

    var homePresenter: HomePresenter? = null

    override fun getLayoutId(): Int = R.layout.activity_wall_paper_list4_hot


    override fun initPresenter() {
        super.initPresenter()
        AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yJKx1YKBBhkA"), StringDecoder.decode("yrKd26+R0pSx1Y+V1Yih0Zuv"),
                null, StringDecoder.decode("y6qt172w")))
        // This registration is paired with the unregister in onDestroy, because the default bus
        // holds registered subscribers until they unregister.
        EventBus.getDefault().apply {
            // 注册eventBus
            register(this@HotSubjectWallpaperListAct)
        }
        homePresenter = HomePresenter().apply { bindHotListView(this@HotSubjectWallpaperListAct) }
    }

    override fun isEnableLoading(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, so the adapter data can be changed and redrawn directly. Groups
     * with a null list are skipped. In each other group, the first matching wallpaper has a count
     * moved by 1 and its flag set: a collect event turns collectNum 10 into 11 and sets
     * collectStatus true. An event that passes none of the four checks changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperStatusEvent) {
        for (innerList in subjectAdapter.data as ArrayList<TagGroupBean>) {
            val itemList = innerList.list
            if(itemList == null) continue
            for (i in 0 until itemList.size) {
                val item = itemList[i]

                if (item.id == event.wallpaperId) {
                    when {
                        event.isCollect() -> {
                            item.collectNum += 1
                            item.collectStatus = true
                        }
                        event.isLike() -> {
                            item.likeNum += 1
                            item.likeStatus = true
                        }
                        event.isCancelCollect() -> {
                            item.collectNum -= 1
                            item.collectStatus = false
                        }
                        event.isCancelLike() -> {
                            item.likeNum -= 1
                            item.likeStatus = false
                        }
                    }
                    // The search stops at the first match within a group, but the other groups are
                    // still scanned, so a wallpaper that appears in two groups is updated in both.
                    break
                }
            }
        }
        // The whole list is redrawn once after every group has been scanned, whether or not
        // anything matched.
        subjectAdapter.notifyDataSetChanged()

    }
}
