/*
 * Shows paged wallpaper search results for one keyword in a two-column grid. Results are fetched
 * through SearchPresenter, and each page is passed through ListDataHelper.wrapWithAds before
 * reaching WallPaperListAdapter. The page field decides whether a result replaces the list or is
 * appended to it, and it only advances after a full page arrives. Like and collect changes
 * arriving over EventBus are applied to the loaded beans. Each first-page outcome is posted as a
 * SearchStateEvent keyed by listType.
 */
package com.dalritro.pipi.wallpaper.search

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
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
import unnamed.AnalyticsEventTracker
import unnamed.SearchStateEvent
import unnamed.SearchListView
import unnamed.SearchPresenter
import unnamed.StringDecoder
import unnamed.WallPaperDataProvider
import unnamed.WallPaperStatusEvent

class WallpaperList4SearchFragment : BaseFragment(), SearchListView {

    companion object {

        /**
         * Reloads whatever page is current; onSearchResult has already advanced page after a full
         * batch, so this requests the next one.
         */
        private fun retryLoad(fragment: WallpaperList4SearchFragment) {
            fragment.loadData()
        }

        private fun handleItemClick(fragment: WallpaperList4SearchFragment, adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
            // Both the detail screen and the status report use adapter data at position i, so they
            // see the same list as the grid.
            val list = adapter.data as ArrayList<WallPaperBean>
            val context: Context = fragment.requireContext()
            val dataProvider = WallPaperDataProvider(list, i)
            DetailPresenter.launchDetail(context, dataProvider, pageTag = PageTag.SEARCH, type = fragment.listType)
            WallPaperModuleHelper.reportWallPaperStatus(4, list[i].id)
        }
    }

    var presenter: SearchPresenter? = null


    var adapter: WallPaperListAdapter? = null
    /**
     * An empty keyword makes loadData a no-op.
     */
    var keyword: String = ""
    /**
     * Read when the adapter is built in initData, so withListType has to be called before that to
     * take effect.
     */
    var listType = 0
    var listDataHelper = ListDataHelper()
    var wallpapers: ArrayList<WallPaperBean> = ArrayList()
    /**
     * One-based page number; 1 means the next result replaces the list instead of being appended.
     */
    var page = 1
    private var pageSize = 10



    override fun initData() {
        super.initData()

        presenter = SearchPresenter()
        presenter?.attachView(this)
        // The adapter is created over the wallpapers list, and initRecyclerView and bindListeners
        // both use this adapter.
        adapter = WallPaperListAdapter(requireActivity(), wallpapers, true, listType).apply {
            setFirstAdTag(AdTag.AD_33024)
            setSecondAdTag(AdTag.AD_33016)
        }

        adapter?.loadMoreModule?.apply {

            loadMoreView = AdapterBinder(requireContext(), StringDecoder.decode("ABHWuqndjJvWqprLrbnXgqzQjY/Vr6kRHQ=="))
            // Loading more starts when the user is pageSize items, 10 by default, from the end.
            preLoadNumber = pageSize
        }
        // 注册EventBus
        EventBus.getDefault().register(this)
    }

    /**
     * 收藏/取消收藏/喜欢/取消喜欢 "回填" 至本地视图
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperStatusEvent) {
        val list = adapter?.data as ArrayList<WallPaperBean>
        var index = -1
        // Only the first bean with a matching id is updated, and only the first true flag counts,
        // checked in the order collect, like, cancel collect, cancel like.
        for (i in list.indices) {
            val wallPaperBean = list[i]
            if (wallPaperBean.id == event.wallpaperId) {
                if (event.isCollect) {
                    wallPaperBean.collectNum += 1
                    wallPaperBean.collectStatus = true
                } else if (event.isLike) {
                    wallPaperBean.likeNum += 1
                    wallPaperBean.likeStatus = true
                } else if (event.isCancelCollect) {
                    wallPaperBean.collectNum -= 1;
                    wallPaperBean.collectStatus = false
                } else if (event.isCancelLike) {
                    wallPaperBean.likeNum -= 1
                    wallPaperBean.likeStatus = false
                }
                Tag.logDefaultTag(StringDecoder.decode("y66V2peb0r+A15as1oqK3Zep042h0KKp1qmM1outEA==") + wallPaperBean)
                index = i
                break
            }
        }
        // Redraws just the changed cell instead of rebinding the whole grid.
        adapter?.notifyItemChanged(index)
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // Two spans, so wallpapers show two per row.
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).adapter = adapter
    }

    override fun bindListeners() {
        super.bindListeners()
        adapter?.setOnItemClickListener { adapter, view, i -> handleItemClick(this, adapter, view, i) }
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            retryLoad(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wall_paper_list_search_result
    }

    fun search(keyword: String) {
        this.keyword = keyword
        // Resetting to 1 makes the coming result clear the old list and scroll back to the top.
        page = 1
        loadData()
    }

    fun withListType(listType: Int): WallpaperList4SearchFragment {
        this.listType = listType
        return this
    }

    override fun loadData() {
        super.loadData()
        // Nothing is requested for an empty keyword, so no callback follows.
        if (!TextUtils.isEmpty(keyword)) {
            presenter?.search(keyword, page, pageSize, listType)
        }
    }

    override fun onSearchResult(list: ArrayList<WallPaperBean>, searchTime: String) {

        if (page == 1) {
            requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).scrollToPosition(0)
            // The helper is reset before a fresh list so the ad wrapping starts over, not
            // continuing from the previous search.
            listDataHelper.reset()
            adapter?.setNewData(listDataHelper.wrapWithAds(list){ item, tag ->
                listDataHelper.bindItem(item, tag)
            })
            //设置“搜索无结果”视图
            if (list.size == 0) {
                val emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_for_search_wallpaper_list, null)
                adapter?.setEmptyView(emptyView)
                // The second argument tells listeners whether this listType got any results; false
                // here, true in the else branch.
                EventBus.getDefault().post(SearchStateEvent(listType, false))
            } else {
                EventBus.getDefault().post(SearchStateEvent(listType, true))
            }
            // Reported only for first pages; the last value depends on whether the list is empty
            // and whether listType is 0.
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("y6Gs1Yyb"), StringDecoder.decode("y6Gs1Yyb0Iyj1Kux"), StringDecoder.decode("y6qt172w"),
                    if (list.isEmpty()) StringDecoder.decode("y6aQ") else StringDecoder.decode("y625"),
                    if (listType == 0) StringDecoder.decode("yLuY1Li4") else StringDecoder.decode("xKyp1Li4"))
            )
        } else {
            adapter?.addData(listDataHelper.wrapWithAds(list) { item, tag ->
                listDataHelper.bindItem(item, tag)
            })
        }
        // A full page means more may exist: with pageSize 10, ten items move page from 1 to 2,
        // while seven items end loading and leave page unchanged.
        if (list.size>=pageSize) {
            adapter?.loadMoreModule?.loadMoreComplete()
            page++
        } else adapter?.loadMoreModule?.loadMoreEnd()
    }

    override fun onLoadFailed(errorCode: Int) {
        try {
            // Clears the loading state so the same page can be requested again, because page was
            // not advanced.
            adapter?.loadMoreModule?.loadMoreComplete()
            //设置“搜索无结果”视图
            if (page == 1) {
                // On a first-page failure the search-empty view is shown and a no-results state is
                // posted, as for an empty result.
                val emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_for_search_wallpaper_list, null)
                adapter?.setEmptyView(emptyView)
                EventBus.getDefault().post(SearchStateEvent(listType, false))
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the register call in initData, so events stop once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
