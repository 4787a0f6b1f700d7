/*
 * Hosts two NatureHomeFragment pages, indexes 0 and 1, in a ViewPager2 whose tabs use a custom
 * title view. TabLayoutMediator calls configureTab for each position to inflate that view and
 * apply its starting style. Later selection changes go through the tab listener to
 * updateTabSelected, which rebinds the stored custom view rather than inflating a new one. The
 * first tab's selected look is set in configureTab because the listener is added only after
 * attach.
 */
package com.elvitor.cydtbz.nature

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.base.BaseVBFragment
import com.dalritro.pipi.wallpaper.databinding.OriginalityFragmentWallpaperBinding
import com.dalritro.pipi.wallpaper.databinding.OriginalityLayoutTabItemBinding
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.nature.NatureHomeFragment
import unnamed.StringDecoder

class OriginalityWallpaperFragment : BaseVBFragment<OriginalityFragmentWallpaperBinding, ViewModel>() {

    /**
     * Assigned in setupViewPager, which initView calls; reading it earlier throws.
     */
    private lateinit var pagerAdapter: ViewPagerFragmentAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OriginalityFragmentWallpaperBinding {
        return OriginalityFragmentWallpaperBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        setupViewPager()
    }

    private fun setupViewPager() {
        val fragments = mutableListOf<Fragment>(
            NatureHomeFragment().withCurrentIndex(0),
            NatureHomeFragment().withCurrentIndex(1)
        )

        // 设置子Fragment列表
        pagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)

        // 配置ViewPager2
        binding.viewPager.apply {
            adapter = pagerAdapter
            // A limit of 2 covers the only other page, so both NatureHomeFragment instances stay
            // alive while switching tabs.
            offscreenPageLimit = 2
        }

        // 配置TabLayout
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // 监听Tab选择变化
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { updateTabSelected(it, true) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { updateTabSelected(it, false) }
            }

            // Reselecting the current tab needs no restyling.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Only two titles exist; a position of 2 or more, or a detached fragment, leaves the tab
        // without a custom view.
        val tabTitles = listOf(StringDecoder.decode("yLuY1Li4"), StringDecoder.decode("xKyp1Li4"))
        if (position < tabTitles.size && context != null) {
            val binding = OriginalityLayoutTabItemBinding.inflate(LayoutInflater.from(context))
            binding.tabTitle.text = tabTitles[position]
            binding.tabTitle.tag = position
            tab.customView = binding.root
            // Position 0 starts selected, so it gets the large white title and a visible
            // indicator; position 1 starts small with the unselected colour.
            updateTabSelected(tab, position == 0) // 如果是第一个Tab，则设置为选中状态
        }
    }

    /**
     * 更新Tab的选中状态
     */
    private fun updateTabSelected(tab: TabLayout.Tab, isSelected: Boolean) {
        // Tabs that configureTab skipped have no custom view and are left as they are.
        val customView = tab.customView ?: return
        val binding = OriginalityLayoutTabItemBinding.bind(customView)
        // 控制选中指示线的显示/隐藏
        binding.tabIndicator.visibility = if (isSelected) View.VISIBLE else View.GONE
        
        // 控制字体大小
        binding.tabTitle.textSize = if (isSelected) 20f else 14f
        
        // 控制字体颜色
        val textColor = if (isSelected) {
            Color.WHITE
        } else {
            // The unselected colour comes from a decoded string parsed by Color.parseColor, which
            // throws if the text is not a valid colour.
            Color.parseColor(StringDecoder.decode("DnMDdH5/cXF2"))
        }
        binding.tabTitle.setTextColor(textColor)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
