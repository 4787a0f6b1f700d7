/*
 * Shows a tab screen whose pages are category lists: loadData asks HomePresenter for categories,
 * and the presenter hands them back through showCategories. showCategories stores them with
 * updateCategories and then hides tab controls when there are only a few categories. Each page is
 * a NatureLandingItemFragment, and each tab gets a custom view whose indicator image and text
 * colour change on selection. View lookups go through findCachedView, and the cache is cleared in
 * onDestroyView.
 */
package com.dalritro.pipi.wallpaper.landing

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.BaseTabFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.EventNavigator
import unnamed.HomeView
import unnamed.StringDecoder

class NatureLandingWallpaperFragment : BaseTabFragment(), HomeView {

    private val homePresenter by lazy { HomePresenter(this) }

    /**
     * Opens the navigation target with fromPage set to a decoded label, then logs an analytics
     * event built from decoded strings.
     */
    private fun onVipIconClick(fragment: NatureLandingWallpaperFragment, view: View) {
        EventNavigator.navigate(fragment.requireContext(), EventHelper().apply {
            fromPage = StringDecoder.decode("WVBS25mM0rKV17qO")
        })
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yJKx1YKBBhkA"),
                StringDecoder.decode("y6eA27+00r2r15as1oqK"),
                StringDecoder.decode("yoWQ1KWp"),
                StringDecoder.decode("yLS914GG0qa617CI1L+R")
            )
        )
    }

    override fun layoutId() = R.layout.fragment_landing_layout_nature

    override fun loadData() {
        // Requests categories with argument 4; the result arrives in showCategories.
        homePresenter.loadCategories(4)
    }

    override fun setupViewPager() {
        super.setupViewPager()
        (findCachedView(R.id.tabNatureTitle) as TextView).text =
            StringDecoder.decode("xLa917Ki0pSx1Y+V")
        // The VIP icon is hidden for paid users. The check runs each time setupViewPager is
        // called, so it shows the paid state at that moment.
        val tvVip = findCachedView(R.id.tabNatureVip) as ImageView
        tvVip.visibility = if (AppStateManager.isPaidUser()) View.GONE else View.VISIBLE
        tvVip.setOnClickListener {
            onVipIconClick(this, it)
        }
    }

    /**
     * Both factory methods build the same page type, so an active page and a normal page are set
     * up the same way.
     */
    override fun createFragment(bean: CategoryBean): BaseFragment {
        return NatureLandingItemFragment(bean)
    }

    override fun createActiveFragment(bean: CategoryBean): BaseFragment {
        return NatureLandingItemFragment(bean)
    }

    override fun showCategories(list: ArrayList<CategoryBean>) {
        updateCategories(list)
        // These checks run after updateCategories, so they use the new list. With 3 categories,
        // only the more-options icon is hidden. With 1, the tab strip is hidden as well. With 6,
        // neither is touched here.
        if (categories.size <= 4) {
            (findCachedView(R.id.baseTabMoreOptionsIcon) as ImageView).visibility = View.GONE
        }
        if (categories.size == 1) {
            (findCachedView(R.id.baseTabOptions) as MinAbleTabLayout).visibility = View.GONE
            (findCachedView(R.id.baseTabMoreOptionsIcon) as ImageView).visibility = View.GONE
        }
    }

    override fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The bound check skips tabs with no matching category and leaves their default view in
        // place. The tag stores the tab's position.
        if (position < categories.size) {
            val tabView = LayoutInflater.from(activity?.applicationContext)
                .inflate(R.layout.layout_homt_tab_item, null)
            val nameTab = categories[position].name
            tabView.findViewById<TextView>(R.id.tvTabItem).text = nameTab
            tabView.tag = position
            tab.customView = tabView
        }
    }
    /**
     * The image and colour changed here are undone in onCustomTabUnselected. Both methods need an
     * attached activity, because the `!!` throws when applicationContext is null.
     */
    override fun onCustomTabSelected(tab: TabLayout.Tab) {
        tab.customView?.run {
            findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
        }
        tab.customView?.run {
            findViewById<TextView>(R.id.tvTabItem)?.run {
                setTextColor(
                    ContextCompat.getColor(
                        activity?.applicationContext!!,
                        R.color.text_color_sel_home_tab
                    )
                )
            }
        }
    }

     override fun onCustomTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.run {
            findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
        }
        tab.customView?.run {
            findViewById<TextView>(R.id.tvTabItem)?.run {
                setTextColor(
                    ContextCompat.getColor(
                        activity?.applicationContext!!,
                        R.color.text_color_no_sel_home_tab
                    )
                )
            }
        }
    }

    override fun onPageSelected(position: Int) {
        showNoNetwork()
    }

    // Views already looked up in this fragment's root, keyed by id
    @JvmField
    val viewCache7: MutableMap<Int, View> = LinkedHashMap()

    override fun clearViewCache() {
        viewCache7.clear()
    }

    /**
     * On a cache hit, the stored view is returned. On a miss, the view is looked up in the root
     * view. If there is no root view or the id is not found, null is returned and nothing is
     * cached, so a later call tries again.
     */
    override fun findCachedView(viewId: Int): View? {
        viewCache7[viewId]?.let { return it }
        val found = view?.findViewById<View>(viewId) ?: return null
        viewCache7[viewId] = found
        return found
    }

    /**
     * The cache is cleared once the view hierarchy is gone, so later lookups do not return views
     * from the destroyed layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
