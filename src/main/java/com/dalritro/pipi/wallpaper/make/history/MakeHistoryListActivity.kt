package com.dalritro.pipi.wallpaper.make.history

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter

import unnamed.AppStateManager
import unnamed.StringDecoder

class MakeHistoryListActivity : BaseActivity() {

    lateinit var adapter: ViewPagerFragmentAdapter
    lateinit var mediator: TabLayoutMediator
    private val fragments = ArrayList<Fragment>()

    private val titles = mutableListOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    override fun getLayoutId(): Int = R.layout.activity_wall_paper_list_mine

    override fun initViewPager() {
        super.initViewPager()
        if (AppStateManager.isLoggedIn()) {
            titles.remove(StringDecoder.decode(""))
        }
        findViewById<ViewPager2>(R.id.vpMine).adapter = adapter
        findViewById<ViewPager2>(R.id.vpMine).offscreenPageLimit = 2
        mediator = TabLayoutMediator(findViewById(R.id.tbMine), findViewById(R.id.vpMine)) { tab, position ->
            configureTab(tab, position)
        }
        mediator.attach()
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<ImageView>(R.id.imgBack).setOnClickListener(this::onBackClick)
        findViewById<TabLayout>(R.id.tbMine).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.let {
                    it.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                    val textColor = Color.parseColor(StringDecoder.decode(""))
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(textColor)
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.let {
                    it.findViewById<TextView>(R.id.tvSelectView).visibility = View.INVISIBLE
                    val textColor = Color.parseColor(StringDecoder.decode(""))
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(textColor)
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
                // do nothing
            }
        })
    }

    override fun initFragments() {
        super.initFragments()
        fragments.add(MakeHistoryVideoFragment())
        fragments.add(MakeHistoryPictureFragment())
        if (!AppStateManager.isLoggedIn()) {
            fragments.add(MakeHistoryLandingFragment())
        }
        adapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_mine_tab_item, null)
        val txt = titles[position]
        view.findViewById<TextView>(R.id.tvTabItem).text = txt
        view.tag = position
        if (position == 0) {
            view.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
            val textColor = Color.parseColor(StringDecoder.decode(""))
            view.findViewById<TextView>(R.id.tvTabItem).setTextColor(textColor)
        }
        tab.customView = view
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
