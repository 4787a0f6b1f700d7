package com.dalritro.pipi.wallpaper.main

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.act.DeskAct
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.elment.ExitDialog
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.mine.MineFragment
import com.dalritro.pipi.wallpaper.nature.NatureMineFragment
import com.dalritro.pipi.wallpaper.theme.ThemeFragment
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdEvent
import unnamed.AnalyticsEventTracker
import unnamed.AppContextHolder
import unnamed.AppStateManager
import com.lxj.xpopup.XPopup
import unnamed.EventNavigator
import unnamed.ExposureTracker
import unnamed.MainView
import unnamed.NavigationEvent
import unnamed.RefreshEvent2
import unnamed.ReportHelper
import unnamed.StringDecoder
import unnamed.TabBean
import unnamed.TabConfig
import unnamed.TabManager
import unnamed.TabSwitchEvent
import unnamed.ThemeHintHelper
import unnamed.UserInfoEvent

/**
 * 主页框架
 */
class MainActivity : BaseActivity(), MainView {



    private var adManage: MainActivityAdManage? = null


    private val mainPopHelper by lazy { MainPopHelper(this) }

    // 记录 Activity 是否处于 started 状态
    var started = false

    private var selectedTabName: String? = null


    private val tabBeanList by lazy { TabConfig.getTabBeans() }
    private var tabLoader: TabManager? = null
    var deskDismissed = false  // 标记桌面弹窗已关闭，不再自动显示

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initialize() {
        initialized = true
        adManage = MainActivityAdManage(this)
        tabLoader = TabManager()
        tabLoader?.bind(this)
        collectFragments()
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        findViewById<RelativeLayout>(R.id.rlFeedback).visibility = if (AppStateManager.isLoggedIn()) View.VISIBLE else View.GONE
        findViewById<ViewPager2>(R.id.viewPager).apply {
            adapter = ViewPagerFragmentAdapter(this@MainActivity).setFragments(fragmentList)
            isUserInputEnabled = false
            offscreenPageLimit = 10
        }
        // tab背景色按登录态切换
        findViewById<TabLayout>(R.id.tabLayout).setBackgroundColor(
            if (AppStateManager.isLoggedIn()) ColorUtils.getColor(R.color.nature_main_tab_layout_background) else Color.WHITE
        )
        val mediator = TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), findViewById<ViewPager2>(R.id.viewPager)) { tab, position ->
            val rootView = LayoutInflater.from(this).inflate(R.layout.main_tab_item, null)
            val img = rootView.findViewById<ImageView>(R.id.main_iv_item_icon)
            val tv = rootView.findViewById<TextView>(R.id.main_tv_item_name)

            val mainTabBean = tabBeanList[position]
            img.setImageResource(mainTabBean.iconRes)
            tv.text = mainTabBean.title
            rootView.tag = mainTabBean

            tab.customView = rootView
            if (position == 0) {
                if (AppStateManager.isLoggedIn()) {
                    tv.setTextColor(ColorUtils.getColor(R.color.nature_main_tab_text_color_selected))
                } else {
                    tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    tv.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            } else {
                if (AppStateManager.isLoggedIn()) {
                    tv.setTextColor(ColorUtils.getColor(R.color.nature_main_tab_text_color_unselect))
                } else {
                    tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    tv.setTextColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
        }
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }
                findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(tab.position, false)
                currentTab = tab.position
                val tabBean = (tab.customView?.tag as TabBean)
                tabBean.fragment?.let {
                    if (it is BaseFragment) {
                        it.onFragmentVisible()
                    }
                    refreshFragment(it)
                }

                // 记录选中 Tab 的名称
                selectedTabName = tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.text.toString()

                // 选中后图标切换为选中状态
                tab.customView?.findViewById<ImageView>(R.id.main_iv_item_icon)?.setImageResource(tabBean.selectedIconRes)
                val selectedColor = if (AppStateManager.isLoggedIn()) {
                    ColorUtils.getColor(R.color.nature_main_tab_text_color_selected)
                } else {
                    Color.parseColor(StringDecoder.decode(""))
                }
                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.setTextColor(selectedColor)
                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                when (val fragment = tabBean.fragment) {
                    is ThemeFragment -> {
                        findViewById<ImageView>(R.id.themeHint).visibility = View.GONE
                        ThemeHintHelper.hideHint()
                    }

                    is WidgetFragment -> fragment.onHiddenChanged(false)//需手动调用可见
                }
                when (tabBean.fragment) {
                    is MineFragment, is NatureMineFragment -> {
                        ExposureTracker.startExposure()  // 进入"我的"页面，启动自动曝光
                    }
                    else -> {
                        ExposureTracker.stopExposure()   // 离开"我的"页面，停止自动曝光
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabBean = tab.customView?.tag as TabBean
                // 取消选中时恢复未选中图标
                tab.customView?.findViewById<ImageView>(R.id.main_iv_item_icon)?.setImageResource(tabBean.iconRes)
                val unselectedColor = if (AppStateManager.isLoggedIn()) {
                    ColorUtils.getColor(R.color.nature_main_tab_text_color_unselect)
                } else {
                    Color.parseColor(StringDecoder.decode(""))
                }
                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.setTextColor(unselectedColor)
                tab.customView?.findViewById<TextView>(R.id.main_tv_item_name)?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                if (tabBean.fragment is WidgetFragment) {
                    (tabBean.fragment as WidgetFragment).onHiddenChanged(true)//手动调用不可见
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        mediator.attach()

        findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.select()

        // 待 ViewPager2 就绪后再处理弹窗并定位默认 Tab
        findViewById<ViewPager2>(R.id.viewPager).post {
            mainPopHelper.enableAdAndCheck()
            selectCurrentTab()
        }
        if (!AppStateManager.hasAccessPermission()) {
            ExposureTracker.trackExposure(findViewById(R.id.free_and_promotional))
        }
    }

    override fun setClickListeners() {
        super.setClickListeners()
        val self = this

        findViewById<ImageView>(R.id.imgDesk4NoVip).setOnClickListener {
            EventNavigator.navigate(self, EventHelper())
        }
        findViewById<ImageView>(R.id.imgDesk4Vip).setOnClickListener {
            DeskAct.start(self)
        }
        findViewById<ImageView>(R.id.imgDeskClose).setOnClickListener {
            self.deskDismissed = true
            self.findViewById<ConstraintLayout>(R.id.clDesk).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.imgDeskVipClose).setOnClickListener {
            self.deskDismissed = true
            self.findViewById<ConstraintLayout>(R.id.clDeskVip).visibility = View.GONE
        }
        findViewById<RelativeLayout>(R.id.rlFeedback).setOnClickListener {
            ReportHelper.reportLaunch(self)
        }
    }

    fun selectMainTabLater() {
        findViewById<TabLayout>(R.id.tabLayout).post {
            selectMainTab()
        }
    }

    companion object {
        var currentTab: Int = 0

        var initialized: Boolean = false

        /** What the pages in the tabs ask of the main screen. */
        val tabBridge get() = this

        fun currentPageIndex() = currentTab

        /** Whether the main screen has been opened in this process. */
        fun isStarted() = initialized
    }

    // 列表
    val fragmentList: MutableList<Fragment> = arrayListOf()

    override fun onSelectedPage(position: Int) {
    }

    private fun refreshFragment(fragment: Fragment) {
        if (fragment is BaseFragment) {
            fragment.onPageStart()
        }
    }

    private fun collectFragments() {
        for (tabBean in tabBeanList) {
            val fragment = tabBean.fragment ?: continue
            fragmentList.add(fragment)
        }
    }

    private fun selectCurrentTab() {
        val defaultIndex = TabConfig.getDefaultTabIndex(tabBeanList)
        Tag.logDefaultTag(StringDecoder.decode("") + defaultIndex)

        // Simulate tab click to trigger proper initialization
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val targetTab = tabLayout.getTabAt(defaultIndex)
        targetTab?.select()
    }

    /**
     * 切换到首页 Tab
     */
    private fun selectMainTab() {
        val mainTabIndex = tabBeanList.indexOfFirst { it.fragment is MainFragment }
        if (mainTabIndex < 0) {
            return
        }

        // Simulate tab click to trigger proper initialization
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val targetTab = tabLayout.getTabAt(mainTabIndex)
        targetTab?.select()
    }

    private fun reportVipStatus() {
        val isAliPayInstalled = PayManager.isAlipayInstalled()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(if (isAliPayInstalled) "" else "")
            ))
    }

    override fun onBackPressed() {
        XPopup.Builder(this)
                .asCustom(ExitDialog(this))
                .show()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        Tag.logDefaultTag(StringDecoder.decode(""))
        super.onCreate(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        started = true
        refreshCurrentFragment()
        reportVipStatus()
        // 通知当前选中 Tab 中的 WidgetFragment 重新可见
        val tabLayoutInStart = findViewById<TabLayout>(R.id.tabLayout)
        val selectedTab = tabLayoutInStart.getTabAt(tabLayoutInStart.selectedTabPosition)
        val currentTabBean = (selectedTab?.customView?.tag as? TabBean)
        if (currentTabBean?.fragment is WidgetFragment) {
            (currentTabBean.fragment as WidgetFragment).onHiddenChanged(false)
        }
    }

    /**
     * 刷新当前 Tab 对应的页面
     */
    private fun refreshCurrentFragment() {
        try {
            val currentTabBean = tabBeanList[currentTab]
            currentTabBean.fragment?.let { refreshFragment(it) }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        started = false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            AppContextHolder.onWindowFocused(this)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NavigationEvent) {
        Tag.logDefaultTag(StringDecoder.decode("") + event)
        EventBus.getDefault().removeStickyEvent(event)
        if (event.tag == StringDecoder.decode("")) {
            if (event.adStatus == 0 || event.adStatus == 1) {
                Tag.logDefaultTag(StringDecoder.decode("") + event.adStatus)
                mainPopHelper.recheckPop()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TabSwitchEvent) {
        try {
            val position = event.position
            findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(position, false)
        } catch (ignored: Exception) {
        }
        ActivityUtils.finishToActivity(this, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdEvent) {
        mainPopHelper.onPageSelected(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent2) {
        mainPopHelper.showInsertAd()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
fun onMessageEvent(event: UserInfoEvent) {
    if (deskDismissed) return
    if (AppStateManager.isLoggedIn()) return

    val adConfig = AdManager.getAdConfig()
    val customerSwitch = adConfig?.customerSwitch == 1
    if (!customerSwitch) {
        return
    }

    val devicesUserInfo = event.devicesUserInfo
    if (devicesUserInfo != null) {
        if (devicesUserInfo.vip == 0) {
findViewById<ConstraintLayout>(R.id.clDesk).visibility = View.VISIBLE
    findViewById<ConstraintLayout>(R.id.clDeskVip).visibility = View.GONE
    } else {
    findViewById<ConstraintLayout>(R.id.clDesk).visibility = View.GONE
    findViewById<ConstraintLayout>(R.id.clDeskVip).visibility = View.VISIBLE
        }
    }
}

}
