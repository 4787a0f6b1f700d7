/*
 * Hosts a tab strip paired with a ViewPager2 whose pages are fragments, one per category.
 * updateCategories rebuilds the shared fragments list, refreshes the adapter, re-attaches the
 * TabLayoutMediator so tabs are regenerated through configureTab, and then jumps to the category
 * flagged defaultShow. Subclasses supply the page fragments and the tab styling hooks. Selections
 * from either the tab strip or the more-options layout end up in selectedTabIndex, which the
 * more-options icon reads to preselect its entry.
 */
package com.dalritro.pipi.wallpaper.base

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import kotlinx.android.synthetic.main.fragment_base_tab.*
import unnamed.CategorySelectListener

abstract class BaseTabFragment : BaseFragment() {

    var fragments: MutableList<Fragment> = ArrayList()
    var categories: ArrayList<CategoryBean> = ArrayList()
    /**
     * Position of the last selected tab that has a custom view; tabs without one never update it.
     */
    var selectedTabIndex = 0

    /**
     * The fragments list is handed over on first use, and updateCategories passes it again before
     * notifying, so the adapter follows the refilled list.
     */
    val adapter by lazy {
        ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    /**
     * Lazy, so it binds the tab and pager views only when first touched; each attach rebuilds the
     * tabs by calling configureTab for every position.
     */
    val mediator by lazy {
        TabLayoutMediator(
            baseTabOptions,
            baseTabViewPager
        ) { tab: TabLayout.Tab, position: Int -> configureTab(tab, position) }
    }

    abstract fun configureTab(itemTab: TabLayout.Tab, position: Int)

    override fun setupViewPager() {
        super.setupViewPager()
        baseTabViewPager.adapter = adapter
        // Keeps pages up to two positions on either side of the current one alive instead of
        // recreating them.
        baseTabViewPager.offscreenPageLimit = 2
    }

    fun updateCategories(categoryList: ArrayList<CategoryBean>) {
        // Picks the first category with defaultShow; with none, or an empty list, it stays 0. For
        // flags [false, true, true] it becomes 1.
        var targetIndex = 0
        for (i in categoryList.indices) {
            if (categoryList[i].defaultShow) {
                targetIndex = i
                break
            }
        }
        categories.clear()
        categories.addAll(categoryList)
        baseTabMoreOptionsLayout?.setTabs(categories)
        // Detached before the page list changes and attached again after notifying, so the tabs
        // are rebuilt to match the new page count.
        mediator.detach()
        fragments.clear()
        for (i in categories.indices) {
            // Only the default category gets createActiveFragment; every other one gets
            // createFragment.
            if (i == targetIndex) {
                fragments.add(createActiveFragment(categories[i]))
            } else {
                fragments.add(createFragment(categories[i]))
            }
        }
        adapter.setFragments(fragments).notifyDataSetChanged()
        mediator.attach()
        // Posted so the jump runs after the pager has taken the new pages; false skips the scroll
        // animation.
        baseTabViewPager?.post { baseTabViewPager?.setCurrentItem(targetIndex, false) }
        baseTabNoNetRoot.visibility = View.GONE
    }

    fun showNoNetwork() {
        baseTabNoNetRoot.visibility = View.VISIBLE
    }

    override fun bindListeners() {
        super.bindListeners()

        baseTabMoreOptionsIcon.setOnClickListener {
            baseTabMoreOptionsLayout.selectPosition(selectedTabIndex).visibility = View.VISIBLE
        }

        baseTabMoreOptionsLayout?.setOnSelectListener(object : CategorySelectListener {
            override fun onSelect(position: Int) {
                // Mirrors a choice made in the more-options layout onto the tab strip, so the tab
                // listener below runs for it.
                baseTabOptions.selectTab(baseTabOptions.getTabAt(position))
            }
        })

        baseTabOptions.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only tabs carrying a custom view reach the subclass hooks and change
                // selectedTabIndex.
                if (tab.customView == null) return
                onCustomTabSelected(tab)
                selectedTabIndex = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                onCustomTabUnselected(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                //no operate
            }
        })

        // Tapping the no-network view asks the subclass to load again.
        baseTabNoNetRoot.setOnClickListener { retryLoad() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract fun createFragment(category: CategoryBean): BaseFragment

    abstract fun onCustomTabSelected(itemTab: TabLayout.Tab)

    abstract fun onCustomTabUnselected(itemTab: TabLayout.Tab)

    abstract fun createActiveFragment(category: CategoryBean): BaseFragment
}
