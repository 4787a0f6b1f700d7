/*
 * Shows a two-column list of wallpapers for one listType, paged through MinePresenter with
 * pull-to-refresh and load-more. A refresh resets page to 1, and load-more asks again for the
 * current page. onDataLoaded either replaces or appends the items, and it moves page forward only
 * when a full page arrives. onLoadError settles the refresh and load-more state, and it shows an
 * empty view when the first page fails. EventBus events change the like and collect counts of
 * items already in the list.
 */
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
import unnamed.HasSetWallpaperView
import unnamed.MinePresenter
import unnamed.StringDecoder
import unnamed.WallPaperDataProvider
import unnamed.WallPaperStatusEvent

class HasSetWallpaperFragment : BaseFragment(), HasSetWallpaperView {

    /**
     * Sent to the presenter and the detail screen, and given to the adapter in initView, so it
     * must be set through withListType before that.
     */
    var listType: Int = 0

    private val minePresenter by lazy { MinePresenter(this) }

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: WallPaperListAdapter

    var wallpaperList = ArrayList<WallPaperBean>()

    /**
     * The next page to request: refresh resets it to 1, and it advances only after a full page
     * arrives.
     */
    var page = 1
    private var pageSize = 10

    override fun setListeners() {
        super.setListeners()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener {
            refreshData()
        }
        // Passes the adapter's whole list and the tapped position to the detail screen, then
        // reports status 4 for the tapped wallpaper's id.
        adapter.setOnItemClickListener { adapter, view, position ->
            val models = adapter.data as ArrayList<WallPaperBean>
            val provider = WallPaperDataProvider(models, position)
            DetailPresenter.launchDetail(
                requireContext(), provider,
                pageTag = PageTag.MINE, type = listType
            )
            WallPaperModuleHelper.reportWallPaperStatus(4, models[position].id)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    private fun refreshData() {
        page = 1
        loadData()
    }

    /**
     * Requests the page that page holds right now; load-more relies on onDataLoaded having already
     * advanced it.
     */
    override fun loadData() {
        super.loadData()
        minePresenter.loadWallpapers(page, pageSize, listType)
    }

    /**
     * Ignores any exception, such as requireView throwing IllegalStateException once the fragment
     * has no view.
     */
    fun finishRefresh6() {
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (e: Exception) {

        }
    }

    /**
     * Page 1 replaces the list and, if it is empty, sets the empty view; any later page is
     * appended.
     */
    override fun onDataLoaded(listData: ArrayList<WallPaperBean>) {
        if (page == 1) {
            finishRefresh6()
            adapter.setNewData(listData)
            if (listData.size == 0) {
                //空页面
                context?.let {
                    val header = LayoutInflater.from(it).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    header.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = emptyText
                    adapter.setEmptyView(header)
                }
            }
        } else {
            adapter.addData(listData)
        }

        // With pageSize 10, a batch of 10 completes load-more and moves page from 1 to 2, while a
        // batch of 7 ends load-more, so no further page is requested.
        if (listData.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            //关闭加载更多
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * Used for the empty view both when the first page is empty and when it fails to load.
     */
    private val emptyText: String
        get() {
            val text = StringDecoder.decode("y6uy1K+Z35mA14i41KOURg==")
            return text
        }

    // 加载更多视图的文字
    private fun loadMoreViewText(): String {
        return StringDecoder.decode("ABHUib3diKrXp6zFjrfXtoIEB9WWnMqrtNqWh9CKntqbndSNpxgU")
    }

    /**
     * Leaves page unchanged, so the next load-more asks for the same page again.
     */
    override fun onLoadError(erroCode: Int) {
        try {
            finishRefresh6()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }

        // Only a first-page failure sets the empty view; on a later page the items already shown
        // stay as they are.
        if (page == 1 && context != null) {
            val header = LayoutInflater.from(context).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            header.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = emptyText
            adapter.setEmptyView(header)
        }

    }

    /**
     * Returns this, so it can be chained right after the fragment is constructed.
     */
    fun withListType(listType: Int): HasSetWallpaperFragment {
        this.listType = listType
        return this
    }

    override fun setupView() {
        super.setupView()
        //设置刷新头部
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setRefreshHeader(ClassicsHeader(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).adapter = adapter
    }

    override fun initView() {
        super.initView()
        // The adapter keeps listType as it stands here; a later change still reaches requests and
        // clicks but not the adapter.
        adapter = WallPaperListAdapter(requireActivity(), wallpaperList, false, listType)
        adapter.loadMoreModule.loadMoreView = AdapterBinder(requireContext(), loadMoreViewText())
        // Sets how close to the end of the list load-more triggers, using the same value as the
        // page size of 10.
        adapter.loadMoreModule.preLoadNumber = pageSize
        // Paired with the unregister in onDestroy, so events arrive for as long as the fragment
        // lives.
        EventBus.getDefault().register(this@HasSetWallpaperFragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@HasSetWallpaperFragment)
    }

    /**
     * Runs on the main thread and edits the first item whose id matches. Only the first flag that
     * is true applies, checked in the order collect, like, cancel-collect, cancel-like. For
     * example, collectNum 5 with isCollect becomes 6 and collectStatus becomes true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(wallPaperChangeData: WallPaperStatusEvent) {
        val datas = adapter.data as ArrayList<WallPaperBean>
        for (item in datas) {
            if (item.id == wallPaperChangeData.wallpaperId) {
                //更新数据
                when {
                    wallPaperChangeData.isCollect -> {
                        item.collectNum++
                        item.collectStatus = true
                    }
                    wallPaperChangeData.isLike -> {
                        item.likeNum++
                        item.likeStatus = true
                    }
                    wallPaperChangeData.isCancelCollect -> {
                        item.collectNum--
                        item.collectStatus = false
                    }
                    wallPaperChangeData.isCancelLike -> {
                        item.likeNum--
                        item.likeStatus = false
                    }
                }

                Tag.logDefaultTag(StringDecoder.decode("y66V2peb0r+A15as1oqK3Zep042h0KKp1qmM1outEA==") + item)
                // Stops at the first match, so later items that share the id are left unchanged.
                return
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_has_set_wallpaper
    }
}
