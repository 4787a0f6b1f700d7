package com.dalritro.pipi.wallpaper.nature

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter

import unnamed.StringDecoder

/**
 * @Description 自然风光
 */
class NatureWallpaperFragment : BaseFragment() {
    //TAB栏
    private fun updateTabIndicator(tab: TabLayout.Tab, selected: Boolean) {
        val tabView = tab.customView ?: return
        val indicator = tabView.findViewById<ImageView>(R.id.vTabItem)
        indicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    private val adapter by lazy {
        ViewPagerFragmentAdapter(this).also {
            it.addFragment(NatureHomeFragment().withCurrentIndex(0))
            it.addFragment(NatureHomeFragment().withCurrentIndex(1))
        }
    }

    override fun getLayoutId() = R.layout.fragment_wallpaper_nature

    /**
     * 获取Adapter
     */
    private fun getPagerAdapter(): ViewPagerFragmentAdapter {
        return adapter
    }


    override fun initViewPager() {
        super.initViewPager()
        requireView().findViewById<ViewPager2>(R.id.vpHome).let {
            it.adapter = getPagerAdapter()
            it.isUserInputEnabled = false
        }

        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tbHome),
            requireView().findViewById<ViewPager2>(R.id.vpHome)
        ) { tab, position ->
            val items = if (position == 0) StringDecoder.decode("") else StringDecoder.decode("")

            val tabItem = LayoutInflater.from(context).inflate(R.layout.layout_wallpaper_tab_item_nature, null)
            tabItem.findViewById<TextView>(R.id.tvTabItem).let {
                it.text = items
            }
            tabItem.tag = position
            tab.customView = tabItem
            if (position == 0) {
                updateTabIndicator(tab, true)
            } else {
                updateTabIndicator(tab, false)
            }
        }.attach()
    }

    override fun addTabListeners() {
        super.addTabListeners()
        requireView().findViewById<TabLayout>(R.id.tbHome).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }

                updateTabIndicator(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }

                updateTabIndicator(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
