package com.dalritro.pipi.wallpaper.theme

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter

import kotlinx.android.synthetic.main.dialog_theme_download.view.*

import unnamed.AnalyticsEventTracker
import unnamed.Executable
import unnamed.IntentExtras
import unnamed.StringDecoder

/**
 * 皮肤下载弹窗
 */
class ThemeDownloadDialog(
    var activity: AppCompatActivity,
    var themeBean: ThemeBean,
    var selPos: Int = 0
) : BaseBottomPopupView(activity), Executable {

    private var fragments: MutableList<Fragment> = ArrayList()
    private var tabTitles: MutableList<String> = ArrayList()

    val adapter by lazy { ViewPagerFragmentAdapter(activity) }
    lateinit var mediator: TabLayoutMediator

    public override fun getImplLayoutId(): Int {
        return R.layout.dialog_theme_download
    }

    override fun initListeners() {

        imgClose.setOnClickListener {
            closeDialog()
        }

        tbThemeDownloadDialog.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                if (tab.customView == null) {
                    return
                }
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

                if (tab.customView == null) {
                    return
                }
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    override fun initDialog() {
        super.initDialog()
        prepareTabs()
        setupViewPager()
        initListeners()
        afterInit()
    }

    override fun reportExposure() {
        super.reportExposure()
        AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                        event_name = StringDecoder.decode(""),
                        category = StringDecoder.decode(""),
                        action = StringDecoder.decode(""),
                        label = themeBean.id.toString(),
                        screen = IntentExtras.extrasOf(activity).info)
        )
    }

    override fun afterInit() {}

    /**
     * 处理皮肤切换弹窗相应的Tab
     */
    override fun prepareTabs() {
        tabTitles.add((themeBean.apps?.size ?: StringDecoder.decode("")).toString() + StringDecoder.decode(""))
        tabTitles.add(((themeBean.widgets?.size ?: 0) + (themeBean.wps?.size ?: 0)).toString() + StringDecoder.decode(""))
        fragments.add(ThemeDownloadIconItemFragment().also { it.theme = themeBean })
        fragments.add(ThemeDownloadWidgetItemFragment().also { it.setThemeBean(themeBean) })
        adapter.setFragments(fragments)
    }

    override fun setupViewPager() {
        vpThemeDownloadDialog.adapter = adapter
        vpThemeDownloadDialog.offscreenPageLimit = 3
        mediator = TabLayoutMediator(tbThemeDownloadDialog, vpThemeDownloadDialog) { tab, position ->
            if (position < tabTitles.size) {
                val tabItem = LayoutInflater.from(activity).inflate(R.layout.tab_theme_download, null)
                tabItem.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]
                tabItem.tag = position
                tab.customView = tabItem

                if (position == selPos) {
                    tabItem.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    tabItem.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
                }
            }
        }
        mediator.attach()
        vpThemeDownloadDialog.setCurrentItem(selPos, false)
    }


}
