package com.dalritro.pipi.wallpaper.magic

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.landing.LandingWallpaperFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.make.MakeSelectorActivity
import kotlinx.android.synthetic.main.layout_fragment_effects.*
import kotlinx.android.synthetic.main.layout_main_tab_item.view.*
import unnamed.StringDecoder

class EffectsFragment : BaseFragment() {

    var selectedPosition = 0

    lateinit var tabLayoutMediator: TabLayoutMediator
    lateinit var pagerAdapter: ViewPagerFragmentAdapter


    private var tabTitles = arrayListOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    private var fragments: MutableList<Fragment> = ArrayList()


    override fun getLayoutId(): Int = R.layout.layout_fragment_effects

    override fun initFragments() {
        super.initFragments()
        fragments.add(MagicFragment())
        fragments.add(LandingWallpaperFragment())
        pagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun initViews() {
        super.initViews()
        vpHome.adapter = pagerAdapter
        vpHome.offscreenPageLimit = 2
        tabLayoutMediator = TabLayoutMediator(tbHome, vpHome) { tab, position ->
            // 自定义标签视图，第一个标签默认为选中样式
            if (position < tabTitles.size && context != null) {
                val tabView = LayoutInflater.from(context).inflate(R.layout.layout_main_tab_item, null)
                tabView.tvTabItem.text = tabTitles[position]
                tabView.tag = position
                tab.customView = tabView
                if (position == 0) {
                    tabView.imgTabItem.visibility = View.VISIBLE
                    tabView.tvTabItem?.textSize = 24f
                    tabView.tvTabItem?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.text_color_sel_home_tab)
                    )
                }
            }
        }
        tabLayoutMediator.attach()

    }

    override fun initListeners() {
        super.initListeners()
        imgAdd.setOnClickListener {
            startActivity(
                Intent(requireContext(), MakeSelectorActivity::class.java)
            )
        }
        tbHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.apply {
                    imgTabItem.visibility = View.VISIBLE
                    tvTabItem?.textSize = 24f
                    tvTabItem?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.text_color_sel_home_tab)
                    )
                }
                selectedPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.apply {
                    imgTabItem.visibility = View.INVISIBLE
                    tvTabItem?.textSize = 18f
                    tvTabItem?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.text_color_no_sel_home_tab)
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        clNoNetRoot.setOnClickListener { loadData() }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
