/*
 * Shows a theme's background choices as two pager pages with a tab row above them. Each page is a
 * ThemeBgItemFragment sharing the same themeBean. A pick from either fragment first clears the
 * check in the other fragment and then goes to wallpaperCallback, so after a pick only one page
 * shows a checked item. The selection listener swaps the background and text colour of each tab's
 * custom label, and swiping is turned off, so the user changes page through the tabs.
 */
package com.dalritro.pipi.wallpaper.theme.v

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import com.dalritro.pipi.wallpaper.theme.ThemeBgItemFragment
import com.dalritro.pipi.wallpaper.theme.ThemeWallpaperBean
import unnamed.BaseView
import unnamed.ResultCallback
import unnamed.StringDecoder

class ThemeBgView(
    activity: AppCompatActivity,
    rootView: View,
    themeBean: ThemeBean,
    wallpaperCallback: ResultCallback<ThemeWallpaperBean>
) : BaseView() {

    var activity: AppCompatActivity = activity
    var rootView: View = rootView

    var themeBean: ThemeBean = themeBean
    var wallpaperCallback: ResultCallback<ThemeWallpaperBean> = wallpaperCallback
    var firstFragment: ThemeBgItemFragment? = null
    var secondFragment: ThemeBgItemFragment? = null
    /**
     * Holds one title per page. initView looks these up by page index, so this list's size limits
     * how many tabs get a label view.
     */
    var tabTitles = listOf(StringDecoder.decode(""), StringDecoder.decode(""))
    var pagerAdapter: ViewPagerFragmentAdapter = ViewPagerFragmentAdapter(activity)

    /**
     * Filled by initData in page order and handed to pagerAdapter.
     */
    private val fragments: ArrayList<Fragment> by lazy {
        ArrayList()
    }

    /**
     * Kotlin runs the property initializers above in declaration order before this block, so
     * pagerAdapter, tabTitles and the other fields are already set when execute() is called.
     */
    init {
        execute()
    }


    /**
     * Builds the page-0 fragment only once and returns the same instance afterwards. Its listener
     * reads secondFragment at pick time, so the other fragment may be created later.
     */
    private fun createFirstFragment(): Fragment {
        if (firstFragment == null) {
            firstFragment = ThemeBgItemFragment().apply {
                bgType = 0
                themeBean = this@ThemeBgView.themeBean
                previewWallpaperCallback = object : ResultCallback<ThemeWallpaperBean> {
                    override fun call(arg: ThemeWallpaperBean) {
                        secondFragment?.unCheckEvent()
                        wallpaperCallback.call(arg)
                    }
                }
            }
        }
        return firstFragment!!
    }

    /**
     * Mirrors createFirstFragment for page 1 and clears the first fragment's check on a pick.
     */
    private fun createSecondFragment(): Fragment {
        if (secondFragment == null) {
            secondFragment = ThemeBgItemFragment().apply {
                bgType = 1
                themeBean = this@ThemeBgView.themeBean
                previewWallpaperCallback = object : ResultCallback<ThemeWallpaperBean> {
                    override fun call(arg: ThemeWallpaperBean) {
                        firstFragment?.unCheckEvent()
                        wallpaperCallback.call(arg)
                    }
                }
            }
        }
        return secondFragment!!
    }


    override fun initEvent() {
        rootView.findViewById<MinAbleTabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // Skips tabs that have no custom label view. Otherwise the label goes back to the
            // transparent background and the unselected text colour.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.apply {
                    findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_transparent)
                }
                tab.customView?.apply {
                    findViewById<TextView>(R.id.tvTabItem)?.apply { setTextColor(Color.parseColor(StringDecoder.decode(""))) }
                }
            }

            // Gives the newly selected label the same background and text colour that initView
            // gives tab 0.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.apply {
                    findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_201d16_c12)
                }
                tab.customView?.apply {
                    findViewById<TextView>(R.id.tvTabItem)?.apply { setTextColor(Color.parseColor(StringDecoder.decode(""))) }
                }
            }
        })
    }

    /**
     * The add order sets the page indices: the bgType 0 fragment is page 0 and the bgType 1
     * fragment is page 1, matching tabTitles.
     */
    override fun initData() {
        fragments.add(createFirstFragment())
        fragments.add(createSecondFragment())
        pagerAdapter.setFragments(fragments)
    }

    override fun initView() {
        rootView.findViewById<ViewPager2>(R.id.viewPager).adapter = pagerAdapter
        // Turns off swiping, so the user moves between pages by selecting tabs.
        rootView.findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false
        TabLayoutMediator(rootView.findViewById<MinAbleTabLayout>(R.id.tabLayout), rootView.findViewById<ViewPager2>(R.id.viewPager)) { tab, index ->
            if (index < tabTitles.size && activity != null) {
                val tabView = LayoutInflater.from(activity).inflate(R.layout.tab_theme_bg, null)
                tabView.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[index]
                tabView.tag = index
                // ViewPager2 starts on page 0, so this label is styled as selected when it is
                // built instead of waiting for a selection event.
                if (index == 0) {
                    tabView.apply {
                        findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_201d16_c12)
                    }
                    tabView.apply {
                        findViewById<TextView>(R.id.tvTabItem)?.apply { setTextColor(Color.parseColor(StringDecoder.decode(""))) }
                    }
                }
                tab.customView = tabView
            }
        }.attach()
    }

    override fun postData() {
    }
}
