/*
 * Shows one tab's themes in a two-column grid with pull-to-refresh and load-more. loadData asks
 * the presenter for the page held in `page`, using the current tab's code. The result comes back
 * through execThemeListData, which replaces the list on page 1 and appends on later pages. It
 * advances `page` only after a full page arrives. Pull-to-refresh resets `page` to 1 before
 * loading, while load-more reuses the already advanced value. setCurrentTab must be called first,
 * or no request is made.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.Intent
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean
import com.dalritro.pipi.wallpaper.theme.guide.ThemeListHintDialog
import kotlinx.android.synthetic.main.fragment_theme_item.*
import unnamed.AnalyticsEventTracker
import com.lxj.xpopup.XPopup
import unnamed.ExposureTracker
import unnamed.StringDecoder
import unnamed.ThemeHintHelper
import unnamed.ThemeListPresenter
import unnamed.ThemeListView

class ThemeItemFragment : BaseFragment(), ThemeListView {
    /**
     * A null tab, or a tab with a null code, makes loadData skip the request entirely.
     */
    private var currentTab: ThemeTabBean? = null
    /**
     * The next page to request, starting at 1. Page 1 means the result replaces the list. Only
     * execThemeListData advances it, and only reloadFirstPage or setPage rewinds it.
     */
    private var page = 1
    /**
     * Compared with each result's size to decide whether more pages remain; the request itself is
     * sent with its own count.
     */
    private var pageSize = 10
    private val listDataHelper = ListDataHelper()
    private var themeAdapter = ThemeListAdapter()

    /**
     * Built lazily, so the presenter is created on the first loadData call rather than with the
     * fragment.
     */
    private val presenter by lazy { ThemeListPresenter().attachView(this) }

    override fun getLayoutId(): Int = R.layout.fragment_theme_item
    override fun onPageSelected(position: Int) {

    }

    fun setPage(page: Int) {
        this.page = page
    }

    fun setCurrentTab(currentTab: ThemeTabBean?) {
        this.currentTab = currentTab
    }

    /**
     * Builds the dialog from whatever item is first in the list. It is shown only when the list
     * has data and ThemeHintHelper allows it. Touching outside does not close it.
     */
    fun showHintDialog() {
        if (themeAdapter.data.size > 0) {
            if (ThemeHintHelper.shouldShow()) {
                XPopup.Builder(activity).dismissOnTouchOutside(false)
                    .asCustom(
                        ThemeListHintDialog(
                            requireContext(),
                            themeAdapter.data[0]
                        )
                    )
                    .show()
            }
        }
    }

    override fun refreshAdapter() {
        super.refreshAdapter()
        themeAdapter?.notifyDataSetChanged()
    }

    /**
     * With pageSize 10, a first page of 10 items replaces the list, completes load-more and sets
     * page to 2. A second response of 7 items is appended and ends load-more, leaving page at 2.
     */
    override fun execThemeListData(rs: ArrayList<ThemeBean>) {
        if (page == 1) {
            finishRefreshing()
            // The helper is reset before page 1 is built, so a refresh does not reuse state left
            // from earlier pages.
            listDataHelper.reset()
            val newListData = listDataHelper.buildListWithAds(rs) {
                listDataHelper.createAdItem(it)
            }
            themeAdapter.setList(newListData)
            // The empty view is set only when page 1 yields no items at all and the fragment still
            // has a context.
            if (newListData.size == 0 && context != null) {
                themeAdapter.setEmptyView(
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                )
            }
        } else {
            themeAdapter.addData(listDataHelper.buildListWithAds(rs) {
                listDataHelper.createAdItem(it)
            })
        }
        // A short page is taken as the last one, so load-more stops and page stays unchanged.
        if (rs.size >= pageSize) {
            themeAdapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            themeAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    fun getPage(): Int = page
    fun getCurrentTab(): ThemeTabBean? = currentTab

    /**
     * Any exception from finishing the refresh animation is swallowed.
     */
    fun finishRefreshing() {
        try {
            srlTheme.finishRefresh()
        } catch (ignore: Exception) {
        }
    }

    /**
     * Always sends a count of 20. When the tab or its code is null, nothing is requested, so an
     * active refresh is not finished here.
     */
    override fun loadData() {
        super.loadData()
        currentTab?.code?.let {
            presenter.requestThemeList(getPage(), 20, it)
        }
    }

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    fun getPageSize(): Int = pageSize

    override fun initView() {
        super.initView()
        srlTheme.setRefreshHeader(ClassicsHeader(requireContext()))
        rcvThemeList.setLayoutManager(GridLayoutManager(requireContext(), 2))
        rcvThemeList.adapter = themeAdapter
    }

    fun getListDataHelper(): ListDataHelper = listDataHelper

    override fun initViewEvent() {
        super.initViewEvent()
        // Pull-to-refresh rewinds to page 1, so the next response replaces the list instead of
        // appending to it.
        srlTheme.setOnRefreshListener { reloadFirstPage() }
        ExposureTracker.exposureHelper(rcvThemeList)
        rcvThemeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 0 is RecyclerView's idle state, so an event is logged every time scrolling comes
                // to rest.
                if (newState == 0) {
                    AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode("WVlVX10="),
                        AnalyticsEventTracker.buildJson(
                            StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                            StringDecoder.decode("yYmL25qh0qyO1JWq"),
                            action = StringDecoder.decode("yKGh1oCy0Yyh17+F")
                        )
                    )
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        // The click event is logged for every item, ad items included, before the type check
        // below.
        themeAdapter.setOnItemClickListener { _, _, position ->
            val bean: ThemeBean = themeAdapter.data[position]
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WVlVX10="),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                    StringDecoder.decode("yYmL25qh0qyO1JWq"),
                    StringDecoder.decode("yLmn2pmR04+L25e11ICz0aSV"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = bean.id.toString()
                )
            )
            // 仅普通主题条目进入详情，广告条目不跳转
            if (bean.itemType == 0) {
                val intent = Intent(requireContext(), ThemeDetailAct::class.java).apply {
                    putExtra(ThemeDetailAct.getThemeIdKey(), bean.id.toString())
                }
                startActivity(intent)
            }
        }

        // Load-more calls loadData with the page that execThemeListData already advanced.
        themeAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * `page` must be reset before loadData, because loadData reads it when building the request.
     */
    private fun reloadFirstPage() {
        page = 1
        loadData()
    }
}
