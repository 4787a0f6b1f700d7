/*
 * Shows a category's avatars in a three-column grid with pull-to-refresh and paged load-more,
 * fetching each page through the home presenter. The category and the interactor must be set
 * before the view is created: fetches do nothing without a category, and the interactor is
 * registered as a listener in onCreateView and removed in onDestroyView. initData and the refresh
 * header restart at page one, while the load-more listener continues from the stored page.
 * Clicking an avatar opens a download dialog whose callback hands it to the interactor. Page
 * visibility and idle scrolling send analytics events.
 */
package com.dalritro.pipi.wallpaper.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.avatar.dialog.AvatarDownloadDialog
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.AnalyticsEventTracker
import unnamed.AvatarInteractor
import unnamed.AvatarListContract
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.SwitchState

class AvatarListFragment : BaseFragment(), AvatarListContract {

    private val BidReporter: HomePresenter = HomePresenter()
    private val adapter = AvatarListAdapter()
    /**
     * Next page to request. It starts at 1, is reset by initData, and advances only after a full
     * page arrives.
     */
    private var page = 1
    private var pageSize = 10

    var category: CategoryBean? = null

    /**
     * Built by setSwitchState. While it is null, no listener is registered, the display mode
     * defaults to 0, and clicked avatars are not applied.
     */
    var interactor: AvatarInteractor? = null

    fun setSwitchState(switchState: SwitchState) {
        interactor = AvatarInteractor(switchState)
    }

    /**
     * Shared by first load, refresh and load-more. The current page and pageSize decide what is
     * requested, and the result decides whether the adapter's list is replaced or extended.
     */
    private fun fetchData() {
        category?.let { cate ->
            BidReporter.fetchCategoryList(page, pageSize, StringDecoder.decode("Gg=="), cate.code ?: "", {
                // On failure both the refresh header and the load-more footer are released so
                // neither keeps spinning. page is unchanged, so a retry asks for the same page.
                view?.findViewById<SmartRefreshLayout>(R.id.srlAvatar)?.finishRefresh()
                adapter.loadMoreModule.loadMoreFail()
            }) {
                // Items that are not AvatarBean are dropped, so the size check below counts only
                // avatars.
                val avatarList = mutableListOf<AvatarBean>().apply {
                    addAll(it.mapNotNull { bean -> bean as? AvatarBean })
                }

                // Page 1 replaces the whole list, covering both the initial load and
                // pull-to-refresh. Later pages append.
                if (page == 1) {

                    view?.findViewById<SmartRefreshLayout>(R.id.srlAvatar)?.finishRefresh()
                    adapter.setList(avatarList)
                } else {
                    adapter.addData(avatarList)
                }
                // With pageSize 10, receiving 10 avatars marks load-more complete and moves page
                // to 2. Receiving 7 marks the end, so no further load-more is triggered.
                if (avatarList.size >= pageSize) {
                    adapter.loadMoreModule.loadMoreComplete()
                    page += 1
                } else {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Tag.logDefaultTag(StringDecoder.decode("bEdRRllLe15DRnNfUFdfXVdDFx0SWkNyQldZTVJhWVdC"))
        // Paired with removeListener in onDestroyView so the interactor stops calling back into a
        // destroyed view.
        interactor?.addListener(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Tag.logDefaultTag(StringDecoder.decode("bEdRRllLe15DRnNfUFdfXVdDFx0SWkN1VUFMS1hOZltQWg=="))
        interactor?.removeListener(this)
    }

    override fun setDisplayMode(mode: Int) {
        adapter.displayMode = mode
    }

    override fun onPageVisible() {
        super.onPageVisible()
        AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
            event_name = StringDecoder.decode("yJWE17u20r2v2raQ"),
            category = StringDecoder.decode("yLmn2pmR3paF"),
            action = StringDecoder.decode("y6qt172w"),
            label = category?.name ?: ""
            )
        )
    }

    override fun initData() {
        super.initData()
        page = 1
        fetchData()
    }

    override fun initView() {
        super.initView()

        requireView().findViewById<SmartRefreshLayout>(R.id.srlAvatar).setRefreshHeader(
            ClassicsHeader(requireContext())
        )
        requireView().findViewById<RecyclerView>(R.id.rvAvatar).layoutManager = GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.rvAvatar).adapter = adapter
        // 添加滑动监听器
        requireView().findViewById<RecyclerView>(R.id.rvAvatar).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                        event_name = StringDecoder.decode("yJWE17u20r2v2raQ"),
                        category = StringDecoder.decode("yLmn2pmR3paF"),
                        action = StringDecoder.decode("y4qh17KR"),
                        label = category?.name ?: ""))

                    // The cast holds because initView installs a GridLayoutManager on this
                    // RecyclerView.
                    val layoutManager = requireView().findViewById<RecyclerView>(R.id.rvAvatar).layoutManager as GridLayoutManager
                    val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()

                    // 检查是否滑动到底部且已无更多数据
                    if (lastVisiblePosition == layoutManager.itemCount - 1 && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                        // Unlike the call above, buildJson gets its arguments here by position, in
                        // its parameter order.
                        AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                            StringDecoder.decode("yJWE17u20r2v2raQ"),
                            StringDecoder.decode("yLmn2pmR3paF"),
                            StringDecoder.decode("y4qh17KR0r+A14+4"),
                            StringDecoder.decode("xbaa17KR35CW17q8"),
                            category?.name ?: "",
                            ))
                    }
                }
            }
        })
        // The initial mode comes from the interactor, or 0 when none is set. setDisplayMode
        // overwrites it afterwards.
        adapter.displayMode = interactor?.getDisplayMode() ?: 0
    }

    override fun initEvent() {
        super.initEvent()
        // Pull-to-refresh goes through initData so paging restarts at page 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlAvatar).setOnRefreshListener {
            initData()
        }

        // The lambda's adapter parameter shadows the field, which is why the dialog call below
        // reaches the field through this@AvatarListFragment.
        adapter.setOnItemClickListener { adapter, view, i ->
            (adapter.getItem(i) as? AvatarBean)?.let { bean ->
                val eventHelper = EventHelper().apply {
                    this.bean = bean
                    actionType = 14
                    beanType = StringDecoder.decode("yJWE17u2")
                    fromPage = StringDecoder.decode("yJWE17u2")
                    objectId =  category?.name ?: ""
                }

                // The dialog gets the same EventHelper that is later passed to useAvatar, plus the
                // grid's current display mode. The callback does not inspect its Boolean.
                AvatarDownloadDialog.show(requireContext(), bean, eventHelper, this@AvatarListFragment.adapter.displayMode, object : ResultCallback<Boolean> {
                    override fun call(result: Boolean) {
                        interactor?.useAvatar(requireActivity(), bean, eventHelper)
                    }
                })
            }
        }

        // Load-more continues from the stored page without resetting it.
        adapter.loadMoreModule.setOnLoadMoreListener {
            fetchData()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_avatar_personalized_list
    }
}
