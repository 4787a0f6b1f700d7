package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.widget_new.fragment.MyWidgetFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetCategoryFragment

import unnamed.AnalyticsEventTracker
import unnamed.AppContextHolder
import unnamed.AppStateManager
import unnamed.DialogManager
import unnamed.StringDecoder

class MyAppWidgetAct : BaseActivity() {

    private var currentTabIndex = 0

    private lateinit var pagerAdapter: ViewPagerFragmentAdapter
    private lateinit var tabLayoutMediator: TabLayoutMediator
    private var tabTitles = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),StringDecoder.decode(""))
    private var fragments: MutableList<Fragment> = mutableListOf()

    override fun getLayoutId() = R.layout.activity_my_app_widget_new

    override fun setupPager() {
        if (StringDecoder.decode("") == AppContextHolder.channel() && AppStateManager.isFlagSaved()) {
            findViewById<TextView>(R.id.tvGuide).visibility = View.GONE
        }
        findViewById<ViewPager2>(R.id.myWidgetPager).adapter = pagerAdapter
        findViewById<ViewPager2>(R.id.myWidgetPager).offscreenPageLimit = 5
    }

    override fun setListeners() {
        findViewById<ImageView>(R.id.close)?.setOnClickListener {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            finish()
        }
        findViewById<TextView>(R.id.tvGuide).setOnClickListener {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            DialogManager.showGuide(this)
        }
        findViewById<MinAbleTabLayout>(R.id.myWidgetTab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(ContextCompat.getColor(this@MyAppWidgetAct, R.color.black))
                tab.customView?.findViewById<ImageView>(R.id.imgTabItem)?.visibility = View.VISIBLE
                currentTabIndex = tab.position
                AnalyticsEventTracker.trackEvent(StringDecoder.decode(""),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        screen = tabTitles[tab.position]
                    )
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                tab.customView?.findViewById<ImageView>(R.id.imgTabItem)?.visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun refreshFragments() {
        tabLayoutMediator.detach()
        fragments.add(MyWidgetFragment().apply {
            source = StringDecoder.decode("")
        })
        fragments.add(MyWidgetFragment().apply {
            source = StringDecoder.decode("")
        })
        fragments.add(MyWidgetFragment().apply {
            source = StringDecoder.decode("")
        })
        fragments.add(MyWidgetFragment().apply {
            source = StringDecoder.decode("")
        })
        fragments.add(WidgetCategoryFragment().apply {
            setCategoryCode(StringDecoder.decode(""))
            setSuperWidgetDetailEnabled(true)
        })

        pagerAdapter.setFragments(fragments).notifyItemRangeChanged(0, fragments.size)
        tabLayoutMediator.attach()
        findViewById<ViewPager2>(R.id.myWidgetPager)?.post {
            selectFirstPage()
        }
    }

    override fun initAdapter() {
        pagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
        tabLayoutMediator = TabLayoutMediator(findViewById(R.id.myWidgetTab), findViewById(R.id.myWidgetPager)){ tab, position ->
            bindTabView(tab, position)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyAppWidgetAct::class.java))
        }
    }

    private fun bindTabView(tab: TabLayout.Tab, position: Int) {
        if (position < tabTitles.size) {
            val customView = LayoutInflater.from(this).inflate(R.layout.tab_item_common, null)
            customView?.findViewById<TextView>(R.id.tvTabItem)?.text = tabTitles[position]
            customView?.tag = position
            if (position == 0) {
                customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(ContextCompat.getColor(this, R.color.black))
                customView?.findViewById<ImageView>(R.id.imgTabItem)?.visibility = View.VISIBLE
            }
            tab.customView = customView
        }
    }

    private fun selectFirstPage() {
        findViewById<ViewPager2>(R.id.myWidgetPager)?.setCurrentItem(0, false)
    }
}
