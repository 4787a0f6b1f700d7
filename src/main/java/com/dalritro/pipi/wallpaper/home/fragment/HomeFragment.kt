/*
 * Shows a tab strip over a ViewPager2 with one wallpaper list page for each category that
 * HomePresenter returns. initData creates the presenter and adapter, initViewPager wires the pager
 * and builds a TabLayoutMediator, and loadData requests categories. showCategories then refills
 * the categories and fragments lists, refreshes the adapter and reattaches the mediator, so
 * configureTab builds a custom view for each tab. The tab listeners keep selectedCategory and
 * pagerPosition in step with the chosen tab, restyle the tabs, report exposure and notify the
 * visible page. tabIndex, set by withTabIndex, chooses both the category set that is loaded and
 * the analytics screen name.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder
import unnamed.CategorySelectListener
import unnamed.MessageEvent3
import unnamed.HomeView

/**
 * @description: 首页
 */
class HomeFragment : BaseFragment(), HomeView {
    /**
     * Category of the selected tab, sent as the exposure label; it is null until categories arrive
     * or when a tab tag is past the end of categories.
     */
    var selectedCategory: CategoryBean? = null
    lateinit var tabMediator: TabLayoutMediator
    /**
     * Tab type of this instance; 0 and 1 each map to their own screen name, and any other value
     * gives an empty screen in showNoNetView.
     */
    var tabIndex = 0
    /**
     * Position of the last selected tab, passed to CategoryPopLayout so the popup opens on the
     * current category.
     */
    var pagerPosition = 0
    lateinit var presenter: HomePresenter
    /**
     * The adapter is given this same list in initData and again after each refill in
     * showCategories.
     */
    private val fragments = mutableListOf<Fragment>()
    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    /**
     * Kept index-aligned with fragments, because configureTab and onTabSelected look up categories
     * by tab position.
     */
    private val categories = ArrayList<CategoryBean>()

    override fun initData() {
        super.initData()
        // 注册 EventBus
        EventBus.getDefault().register(this)
        // The presenter gets this fragment as its view, and its results come back through
        // showCategories or showNoNetView.
        presenter = HomePresenter(this)
        pagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun reportTabExposure() {
        super.reportTabExposure()
        // Exposure is sent only when MainFragment.currentTab equals this instance's tabIndex and
        // both are 0 or 1; for example, tabIndex 1 with currentTab 0 sends nothing.
        if (MainFragment.currentTab == 0 && tabIndex == 0) {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("xJem25mM"),
                    action = StringDecoder.decode("y6qt172w"),
                    label = selectedCategory?.name ?: "",
                    screen = StringDecoder.decode("yLuY1Li4")
                )
            )
        }else if (MainFragment.currentTab == 1 && tabIndex == 1) {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("xJem25mM"),
                    action = StringDecoder.decode("y6qt172w"),
                    label = selectedCategory?.name ?: "",
                    screen = StringDecoder.decode("xKyp1Li4")
                )
            )
        }
    }

    /**
     * Returns this so the call can be chained on construction; loadData reads tabIndex, so it has
     * to be set before data loads.
     */
    fun withTabIndex(index: Int): HomeFragment {
        this.tabIndex = index
        return this
    }

    private fun isFirstTabIndex(): Boolean {
        return tabIndex == 0
    }

    /**
     * 切换到名称匹配的分类
     */
    fun selectCategoryByName() {
        // Walks categories in order and jumps without animation to the first one whose name
        // matches the fixed decoded name; if none match or the view is gone, nothing changes.
        categories.forEachIndexed { index, categoryBean ->
            if (StringDecoder.decode("y62w1K6J") == categoryBean.name) {
                view?.findViewById<ViewPager2>(R.id.vpHome)?.setCurrentItem(
                    index,
                    false
                )
                return
            }
        }
    }

    /**
     * Uses getCurrentFragment, so the page follows the tab strip's selection; a null lookup makes
     * this a no-op.
     */
    override fun refreshCurrentFragment() {
        val fragment = getCurrentFragment()
        fragment?.onPageSelected()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_home
    }

    override fun loadData() {
        super.loadData()
        // Requests the category set for this tab type; the no-network overlay calls loadData again
        // when tapped.
        presenter.loadCategories(tabIndex);
    }


    override fun initViewPager() {
        super.initViewPager()
        requireView().findViewById<ViewPager2>(R.id.vpHome).adapter = pagerAdapter
        // Keeps up to two pages on each side of the current one alive off screen.
        requireView().findViewById<ViewPager2>(R.id.vpHome).offscreenPageLimit = 2
        // The mediator is only created here; showCategories attaches it once pages exist, so
        // initViewPager has to run before the first showCategories.
        tabMediator = TabLayoutMediator(
            requireView().findViewById<MinAbleTabLayout>(R.id.tbHome),
            requireView().findViewById<ViewPager2>(R.id.vpHome)
        ) { tab, position ->
            configureTab(tab, position)
        }
    }


    override fun showNoNetView(code: Int) {
        // Chooses the screen name for the no-network event from tabIndex; any value other than 0
        // or 1 falls through to an empty screen.
        val page = when (tabIndex) {
            0 -> StringDecoder.decode("yLuY1Li4")
            1 -> StringDecoder.decode("xKyp1Li4")
            else -> ""
        }
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yJKx1YKBBhkA"),
                StringDecoder.decode("xJem25mM"),
                StringDecoder.decode("yLm21YmC35iH1ISv1Iyw3YGP"),
                StringDecoder.decode("xbaa17KR35CW17q8"),
                screen = page
            )
        )
        // showCategories hides this overlay again after a successful load.
        view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.visibility = View.VISIBLE
    }

    override fun showCategories(list: ArrayList<CategoryBean>) {
        view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.visibility = View.GONE
        // Index of the first category flagged defaultShow, or 0 if none is flagged or the list is
        // empty; for example, flags [false, true, true] give 1.
        var selectPosition = 0
        for (i in 0 until list.size) {
            if (list[i].defaultShow) {
                selectPosition = i
                break
            }
        }
        // categories is replaced before fragments are built and before the mediator reattaches,
        // because configureTab reads tab titles from it by position.
        categories.clear()
        categories.addAll(list)
        if (list.isNotEmpty()) {
            selectedCategory = list[0]
        }
        view?.findViewById<CategoryPopLayout>(R.id.categoryPopLayout)?.setTabs(list)
        fragments.clear()
        // Builds one WallpaperListFragment per category, each carrying this fragment's tabIndex as
        // its tab type.
        for (i in categories.indices) {
            fragments.add(
                WallpaperListFragment().withCategory(categories[i])
                    .withTabType(tabIndex)
            )
        }
        pagerAdapter.setFragments(fragments).notifyDataSetChanged()
        // The mediator is detached before each attach, and fragments is rebuilt from categories,
        // so a second successful load (for example via the no-network retry) replaces the pages.
        tabMediator.detach()
        tabMediator.attach()
        // Posted so the jump runs after the pager has taken in the adapter change and the tabs
        // have been rebuilt.
        view?.findViewById<ViewPager2>(R.id.vpHome)?.post {
            selectPagerItem(
                selectPosition
            )
        }
    }

    /**
     * 切换顶部 Item
     */
    private fun selectPagerItem(position: Int) {
        view?.findViewById<ViewPager2>(R.id.vpHome)?.setCurrentItem(position, false)
    }

    override fun initClickListeners() {
        super.initClickListeners()
        // Logs the click under this tab's screen name, then opens the category popup preselected
        // at pagerPosition.
        requireView().findViewById<ImageView>(R.id.imgHomeMore).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("xJem25mM"),
                    StringDecoder.decode("y6qE15yj0r+21YSW"),
                    StringDecoder.decode("yrOJ17+C"),
                    screen = StringDecoder.decode(if (tabIndex == 0) "yLuY1Li4" else "xKyp1Li4")
                )
            )
            requireView().findViewById<CategoryPopLayout>(R.id.categoryPopLayout)
                .selectPosition(pagerPosition).visibility = View.VISIBLE
        }
    }

    override fun initTabListeners() {
        super.initTabListeners()
        // Choosing a category in the popup selects the tab at the same position, which fires
        // onTabSelected below and moves the pager through the mediator.
        view?.findViewById<CategoryPopLayout>(R.id.categoryPopLayout)
            ?.setOnSelectListener(object : CategorySelectListener {
                override fun onSelect(position: Int) {
                    requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).selectTab(requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).getTabAt(position))
                }
            })
        requireView().findViewById<MinAbleTabLayout>(R.id.tbHome)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // A tab has no custom view when configureTab skipped it, so there is nothing
                    // to read or restyle.
                    if (tab.customView == null) {
                        return
                    }
                    try {
                        // The tag holds the position that configureTab stored; a failed cast
                        // leaves selectedCategory as it was, and a position past categories clears
                        // it to null.
                        val position = tab.customView?.tag as Int
                        selectedCategory = if (position < categories.size) {
                            categories[position]
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                    }
                    // Runs after selectedCategory is updated, so the exposure label names the
                    // newly chosen category.
                    reportTabExposure()
                    tab.customView?.let {
                        val textView = it.findViewById<TextView?>(R.id.tvTabItem)
                        textView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                        it.findViewById<ImageView>(R.id.imgTabItem)
                            .setVisibility(View.VISIBLE)
                    }
                    // The more button reads pagerPosition to preselect the popup entry.
                    pagerPosition = tab.position
                    refreshCurrentFragment()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    if (tab.customView == null) {
                        return
                    }
                    tab.customView?.let {
                        val textView = it.findViewById<TextView?>(R.id.tvTabItem)
                        // An unselected tab reverts to a fixed colour parsed from a decoded string
                        // and hides its indicator image.
                        textView?.setTextColor(Color.parseColor(StringDecoder.decode("DgkICgABDw==")))
                        it.findViewById<ImageView>(R.id.imgTabItem)
                            .setVisibility(View.INVISIBLE)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        // Tapping the no-network overlay retries the category load.
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            loadData()
        }
    }

    /**
     * 设置 TabLayout 标题
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Skips positions with no matching category and a fragment without a context; such tabs
        // keep no custom view, and the selection listeners ignore them.
        if (position >= categories.size || context == null) {
            return
        }
        val title = categories[position].name
        val inflater = LayoutInflater.from(context)
        val customView: View? = inflater.inflate(R.layout.tab_item_common, null)
        customView?.findViewById<TextView?>(R.id.tvTabItem)?.text = title
        // The tag carries the position back to onTabSelected.
        customView?.tag = position
        // The first tab starts with the same selected styling that onTabSelected applies.
        if (position == 0) {
            customView?.let {
                val textView = it.findViewById<TextView?>(R.id.tvTabItem)
                textView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                it.findViewById<ImageView>(R.id.imgTabItem).setVisibility(View.VISIBLE)
            }
        }
        tab.customView = customView
    }

    /**
     * Reads the position from the tab strip rather than the pager; an out-of-range position, a
     * missing view or a page that is not a BaseFragment all yield null.
     */
    private fun getCurrentFragment(): BaseFragment? {
        return try {
            val position =
                requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).selectedTabPosition
            if (position >= fragments.size) null else fragments[position] as? BaseFragment
        } catch (e: Exception) {
            null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration from initData, so the subscription lasts for the whole fragment
        // lifetime rather than the view's.
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls this on the main thread for each posted MessageEvent3 while the fragment is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent3) {
    }


}
