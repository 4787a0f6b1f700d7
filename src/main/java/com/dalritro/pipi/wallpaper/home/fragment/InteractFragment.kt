/*
 * A tab screen that shows a ViewPager2 of category pages, with a TabLayout whose tabs use custom
 * views. Categories are requested from HomePresenter and delivered to showCategories, which builds
 * two index-aligned lists (category beans and page fragments), hands the fragments to the adapter
 * and re-attaches the TabLayoutMediator so the tabs are rebuilt. Selecting a tab restyles it,
 * tells the visible page it is shown and sends an analytics event. initAdapter must assign
 * pagerAdapter before initViews reads it, and initViews must create tabLayoutMediator before
 * showCategories uses it; otherwise the lateinit access throws.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.gravity.GravityWallpaperFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.landing.LandingItemFragment
import com.dalritro.pipi.wallpaper.magic.MagicItemFragment
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperDialog
import com.dalritro.pipi.wallpaper.search.SearchActivity
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperListFragment
import kotlinx.android.synthetic.main.layout_fragment_interact.*
import unnamed.AnalyticsEventTracker
import com.lxj.xpopup.XPopup
import unnamed.HomeView
import unnamed.StringDecoder

/**
 * 底部  互动 fragment
 */


class InteractFragment : BaseFragment(), HomeView {

    /**
     * Supplies the tab titles and the analytics labels, where entry i belongs to the page at
     * pageFragments[i].
     */
    private val categoryBeans = mutableListOf<CategoryBean>()

    /**
     * One page per tab, in tab order; the same list instance is handed to the adapter on every
     * reload.
     */
    private val pageFragments = mutableListOf<Fragment>()

    // 创建HomePresenter实例
    private val presenter = HomePresenter(this)

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_interact
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * 初始化ViewPager的适配器
     */
    override fun initAdapter() {
        super.initAdapter()
        // The adapter is hosted by this fragment rather than the activity, so its pages live in
        // this fragment's child fragment scope.
        pagerAdapter = ViewPagerFragmentAdapter(this)
    }

    /**
     * Written on every tab selection; refreshSelectedFragment and reportSelectedCategory read
     * tbHome.selectedTabPosition instead of this field.
     */
    var selectedTabIndex = 0

    /**
     * 初始化所有视图
     */
    override fun initViews() {
        super.initViews()
        // 设置ViewPager2的适配器
        vpHome.adapter = pagerAdapter
        // 设置预加载页面数
        vpHome.offscreenPageLimit = 2

        // 创建TabLayout和ViewPager2的关联
        tabLayoutMediator = TabLayoutMediator(tbHome, vpHome) { tab, position ->
            if (position >= categoryBeans.size || context == null) return@TabLayoutMediator
            // 自定义Tab布局
            val view = LayoutInflater.from(context)
                .inflate(R.layout.tab_item_common, null)
            // The lambda runs once per tab on attach; when the position has no category, or the
            // fragment has no context, the tab keeps no custom view, and the selection listeners
            // then return early for it.
            val tvTabItem = view.findViewById<TextView>(R.id.tvTabItem)
            // A null category name gives an empty tab title.
            tvTabItem.text = categoryBeans[position].name ?: ""
            view.tag = position
            tab.customView = view
            // Only tab 0 starts with the selected styling (black text, visible image); later
            // changes are applied by onTabSelected and onTabUnselected.
            if (position == 0) {
                view.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                view.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
            }
        }
    }


    override fun setListeners() {
        super.setListeners()
        // The add button first sends an analytics event, then opens MakeWallpaperDialog through an
        // XPopup builder bound to the host activity.
        imgAdd.setOnClickListener {
            // data tracking
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                    category = StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                    action = StringDecoder.decode("yLmG1oWl0pSx1Y+V"),
                    label = StringDecoder.decode("yrOJ17+C")
                )
            )
            val dialogBuilder =
                XPopup.Builder(requireContext()).asCustom(MakeWallpaperDialog(requireActivity()))
            dialogBuilder.show()
        }
        // 监听TabLayout选中事件
        tbHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.let {
                    it.findViewById<TextView>(R.id.tvTabItem)
                        ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                }
                // The order matters: the index is stored first, then the shown page gets
                // onVisible, then the category event is sent.
                selectedTabIndex = tab.position
                refreshSelectedFragment()
                reportSelectedCategory()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.let {
                    it.findViewById<TextView>(R.id.tvTabItem)
                        .setTextColor(Color.parseColor(StringDecoder.decode("DgkICgABDw==")))
                    it.findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // Tapping the no-network view requests the categories again; showCategories hides this
        // view once data arrives.
        clNoNetRoot.setOnClickListener {
            requestCategories()
        }
        flSearch.setOnClickListener {
            //data tracking
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                    category = StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                    action = StringDecoder.decode("y6Gs1Yyb0rKV17qO"),
                    label = StringDecoder.decode("yrOJ17+C")
                )
            )
            // overridePendingTransition is called right after startActivity so that the custom
            // enter and exit animations apply to this launch.
            startActivity(Intent(requireContext(), SearchActivity::class.java))
            requireActivity().overridePendingTransition(
                R.anim.activity_enter,
                R.anim.activity_exit
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * 刷新选中的Fragment
     */
    override fun refreshSelectedFragment() {
        try {
            // This reads the TabLayout's current selection, not selectedTabIndex; with no tab
            // selected it is -1, the lookup throws, and the empty catch swallows it.
            val index = tbHome.selectedTabPosition
            if (index >= pageFragments.size) return
            val fragment = pageFragments[index]
            // Only pages that extend BaseFragment are told they are visible; other fragments are
            // skipped silently.
            if (fragment is BaseFragment) {
                fragment.onVisible()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 获取类别列表
     */
    override fun requestCategories() {
        presenter.loadCategories(10)
    }

    /**
     * 更新类别列表
     *
     * @param categories 类别列表
     */
    override fun showCategories(categories: ArrayList<CategoryBean>) {
        clNoNetRoot?.visibility = View.GONE
        // Both lists are cleared so that tab positions index the same entries in both lists.
        categoryBeans.clear()
        pageFragments.clear()
        categories.forEach {
            // Only types 2, 6, 3, 4 and 10 produce a tab, and every other type is dropped from
            // both lists. For example, types [2, 5, 10] give two tabs: a GravityWallpaperFragment
            // and an InteractSelectionFragment.
            when (it.wallpaperType) {
                2 -> {
                    categoryBeans.add(it)
                    pageFragments.add(GravityWallpaperFragment())
                }

                6 -> {
                    categoryBeans.add(it)
                    pageFragments.add(TouchWallpaperListFragment())
                }

                3 -> {
                    categoryBeans.add(it)
                    pageFragments.add(MagicItemFragment())
                }

                4 -> {
                    categoryBeans.add(it)
                    pageFragments.add(LandingItemFragment())
                }

                10 -> {
                    categoryBeans.add(it)
                    pageFragments.add(InteractSelectionFragment())
                }
            }
        }
        // setFragments returns the adapter, so the refresh can be chained onto the same call.
        pagerAdapter.setFragments(pageFragments).notifyDataSetChanged()
        // attach() builds the tabs from the adapter's item count, so it must come after
        // setFragments and notifyDataSetChanged; a mediator attached by an earlier call is detached
        // first.
        tabLayoutMediator.detach()
        tabLayoutMediator.attach()
    }

    /**
     * 上传提交类别数据
     */
    override fun reportSelectedCategory() {
        // Category events are only sent while the main screen shows page 1; on any other page,
        // switching tabs reports nothing.
        if (MainActivity.tabBridge.currentPageIndex() != 1) return
        val index = tbHome.selectedTabPosition
        if (index >= categoryBeans.size || categoryBeans.size == 0) return
        // If the category's name is null, toString() turns it into the label "null".
        val categoryBean = categoryBeans[index]
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                category = StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                action = StringDecoder.decode("y6qt172w"),
                label = categoryBean.name.toString()
            )
        )
    }

    /**
     * 上报页面事件
     */
    fun reportPageEvent(currentPage: Int) {
        // This sends one fixed event whose fields are all decoded constants.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("RF9EV0pYVENvRVRBXUBTSFxF"),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("yYui17KR0pSx1Y+VAB4C"),
                category = StringDecoder.decode("yYui17KR0pSx1Y+VRVFQ"),
                action = StringDecoder.decode("yLm21YmC35iH1ISv1Iyw3YGP"),
                label = StringDecoder.decode("xbaa17KR35CW17q8")
            )
        )
    }

    /**
     * Created in initViews; showCategories detaches and re-attaches it on each reload so the tabs
     * match the new adapter.
     */
    lateinit var tabLayoutMediator: TabLayoutMediator

    /**
     * Assigned in initAdapter; initViews installs it on vpHome, and showCategories replaces its
     * fragments.
     */
    lateinit var pagerAdapter: ViewPagerFragmentAdapter
}
