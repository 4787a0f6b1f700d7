/*
 * Builds a two-page home screen: a ViewPager2 holding two HomeFragment pages, a tab strip linked
 * to it, and click targets for search, wallpaper creation and a no-network retry. setupFragments
 * fills the page list and adapter, then initViewPagerAndTabs installs that adapter and attaches a
 * TabLayoutMediator, and bindListeners wires clicks and tab selection. Selecting a tab restyles
 * its custom view, stores the position in the companion's currentTab, and forwards hidden and
 * visible callbacks to the page at the selected position.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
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
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperDialog
import com.dalritro.pipi.wallpaper.search.SearchActivity
import unnamed.AnalyticsEventTracker
import com.lxj.xpopup.XPopup
import unnamed.StringDecoder

class MainFragment : BaseFragment() {

    /**
     * Its size limits configureTab: a position without a title gets no custom view, and the
     * selection listeners then return early for that tab.
     */
    private val tabTitles = arrayListOf(
        StringDecoder.decode("yLuY1Li4"),
        StringDecoder.decode("xKyp1Li4")
    )
    /**
     * List order must match tab positions, because getCurrentFragment and resetToHome index this
     * list by tab position.
     */
    private val fragments = mutableListOf<Fragment>()
    lateinit var viewPagerAdapter: ViewPagerFragmentAdapter
    lateinit var tabLayoutMediator: TabLayoutMediator

    override fun getLayoutId() = R.layout.layout_fragment_main

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun setupFragments() {
        super.setupFragments()
        // The index given to withTabIndex is read back as tabIndex in resetToHome.
        fragments.add(HomeFragment().withTabIndex(0))
        fragments.add(HomeFragment().withTabIndex(1))
        // viewPagerAdapter is lateinit, so setupFragments must run before initViewPagerAndTabs, or
        // reading the adapter throws UninitializedPropertyAccessException.
        viewPagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun onFragmentVisible() {
        // Children get the visible callback only while the activity's tabBridge reports page 0, so
        // these pages are not told they are visible while another main page is showing.
        if (MainActivity.tabBridge.currentPageIndex() != 0) return
        getCurrentFragment()?.onFragmentVisible()
    }

    fun resetToHome() {
        val viewPager = requireView().findViewById<ViewPager2>(R.id.vpHome)
        viewPager.setCurrentItem(0, false)
        // fragments[0] throws IndexOutOfBoundsException if setupFragments has not run, and the
        // cast throws if the first page is not a HomeFragment.
        val homeFrag = fragments[0] as HomeFragment?
        if (homeFrag != null && homeFrag.tabIndex == 0) {
            homeFrag.selectCategoryByName()
        }
    }

    override fun onFragmentHidden() {
        getCurrentFragment()?.onFragmentHidden()
    }

    override fun initViewPagerAndTabs() {
        super.initViewPagerAndTabs()
        requireView().findViewById<ViewPager2>(R.id.vpHome).adapter = viewPagerAdapter
        // With only two pages, a limit of 2 keeps both pages created while either one is shown.
        requireView().findViewById<ViewPager2>(R.id.vpHome).offscreenPageLimit = 2
        // The mediator calls configureTab once for each adapter position when attached, giving
        // every tab its custom view.
        tabLayoutMediator = TabLayoutMediator(requireView().findViewById(R.id.tbHome),requireView().findViewById(R.id.vpHome)) { tab, position ->
                configureTab(this, tab, position)
            }
        tabLayoutMediator.attach()
    }

    override fun bindListeners() {
        super.bindListeners()
        requireView().findViewById<ImageView>(R.id.imgAdd)
            .setOnClickListener { openMakeWallpaperDialog(this, it) }

        requireView().findViewById<MinAbleTabLayout>(R.id.tbHome)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {}
                override fun onTabUnselected(tab: TabLayout.Tab) { 
                    tab.customView ?: return
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.apply {
                        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                        setTextColor(Color.parseColor(StringDecoder.decode("DgkICgABDw==")))
                        textSize = 18f
                    }
                }
                override fun onTabSelected(tab: TabLayout.Tab) { 
                    tab.customView ?: return
                    // currentTab lives in the companion, so its value is shared by every
                    // MainFragment instance.
                    currentTab = tab.position
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.apply {
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.bg_common_button))
                        textSize = 22f
                    }
                    // Both calls resolve through getCurrentFragment, which already returns the
                    // newly selected page, so that page gets hidden then visible. The visible call
                    // still passes the tabBridge page-0 check.
                    onFragmentHidden()
                    onFragmentVisible() 
                }
            })
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot)
            .setOnClickListener { onNoNetClick(this, it) }
        requireView().findViewById<FrameLayout>(R.id.flSearch)
            .setOnClickListener { openSearch(this, it) }
    }

    private fun configureTab(mainFragment: MainFragment, tab: TabLayout.Tab, i: Int) {
        // Skips positions past the title list and the case of a fragment no longer attached, where
        // context is null.
        if (i >= mainFragment.tabTitles.size || mainFragment.context == null) return
        val view = LayoutInflater.from(mainFragment.context).inflate(R.layout.tab_item_main, null)
            .apply {
                val tvTabItem: TextView = this.findViewById(R.id.tvTabItem)
                tvTabItem.text = mainFragment.tabTitles[i]
                // The tag keeps the tab's position on the inflated view.
                tag = i
            }
        tab.setCustomView(view)
        // Position 0 gets the same bold, 22f selected styling as onTabSelected, and every other
        // position gets the unselected 18f styling. This initial state assumes tab 0 starts out
        // selected.
        if (i == 0) {
            view.findViewById<TextView>(R.id.tvTabItem).apply {
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                setTextColor(ContextCompat.getColor(mainFragment.requireContext(), R.color.bg_common_button))
                textSize = 22f
            }
        } else {
            view.findViewById<TextView>(R.id.tvTabItem).apply {
                setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                setTextColor(Color.parseColor(StringDecoder.decode("DgkICgABDw==")))
                textSize = 18f
            }
        }
    }

    private fun openSearch(mainFragment: MainFragment, view: View) {
        // The analytics event is sent before SearchActivity is launched.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yJKx1YKBBhkA"),
                StringDecoder.decode("xJem25mM"),
                StringDecoder.decode("y6Gs1Yyb0rKV17qO"),
                StringDecoder.decode("yrOJ17+C")
            )
        )
        mainFragment.startActivity(Intent(mainFragment.requireContext(), SearchActivity::class.java))
        // Applies the custom enter and exit animations to the startActivity call just before it.
        mainFragment.requireActivity().overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
    }

    private fun onNoNetClick(mainFragment: MainFragment, view: View) {
        // A tap on the no-network area retries through BaseFragment's loadData.
        mainFragment.loadData()
    }

    private fun openMakeWallpaperDialog(mainFragment: MainFragment, view: View) {
        XPopup.Builder(mainFragment.requireContext())
            .asCustom(MakeWallpaperDialog(mainFragment.requireActivity()))
            .show()
    }

    private fun getCurrentFragment(): BaseFragment? {
        return try {
            // selectedTabPosition is -1 when no tab is selected. fragments[-1] then throws and the
            // catch returns null. A missing view makes requireView throw, and that case also ends
            // in null.
            val tabPosition = requireView().findViewById<MinAbleTabLayout>(R.id.tbHome).selectedTabPosition
            if (tabPosition >= fragments.size) {
                null
            } else {
                // A safe cast, so a page that is not a BaseFragment also yields null.
                fragments[tabPosition] as? BaseFragment
            }
        } catch (e: Exception) {
            null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object CurrentTabHolder {
        // Position of the most recently selected home tab
        var currentTab = 0
    }

}
