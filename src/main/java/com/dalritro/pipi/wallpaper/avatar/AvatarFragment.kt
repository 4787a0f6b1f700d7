/*
 * Builds a tabbed screen of avatar categories, with one list page per category. initData asks
 * HomePresenter for categories, and the HomeView callback showCategories creates an
 * AvatarListFragment for each one and gives them to the ViewPager2 adapter, while
 * TabLayoutMediator gives each page a custom tab view. One SwitchState instance is handed to every
 * list fragment, so the mode toggle reaches all pages through that shared object. The tab listener
 * restyles tabs and notifies the current page. The activity lifecycle observer is added in
 * initEvent and removed in onDestroy, so these two calls come in pairs.
 */
package com.dalritro.pipi.wallpaper.avatar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import kotlinx.android.synthetic.main.fragment_avatar_personalized.*
import unnamed.AnalyticsEventTracker
import unnamed.HomeView
import unnamed.StringDecoder
import unnamed.SwitchState

/**
 * 头像页面Fragment
 * 作用：作为头像中心页面的Tab页容器，管理头像分类Tab和子列表Fragment
 * 功能：
 * 1. 动态创建和管理TabLayout
 * 2. 使用ViewPager2加载不同分类的头像列表Fragment
 * 3. 提供显示模式切换
 * 4. 处理页面关闭事件
 */
class AvatarFragment : BaseFragment(), HomeView {

    /**
     * This same reference goes to every list fragment in showCategories, so one updateState call
     * here changes the state that all pages read.
     */
    private val switchState = SwitchState()
    /**
     * The adapter is created lazily, on first use in initView, and is owned by this fragment.
     */
    private val viewPagerAdapter by lazy { ViewPagerFragmentAdapter(this) }
    private val activityObserver by lazy {
        object : LifecycleObserver {
            // 自定义生命周期观察类
        }
    }
    /**
     * The presenter receives this fragment as its HomeView, which is how showCategories gets
     * called.
     */
    private val homePresenter by lazy { HomePresenter(this) }


    override fun getLayoutId(): Int = R.layout.fragment_avatar_personalized

    override fun initView() {
        super.initView()
        // 初始化ViewPager
        vpCategory.adapter = viewPagerAdapter
        // Up to three pages on each side of the current page stay alive, so moving between nearby
        // tabs does not recreate their list fragments.
        vpCategory.offscreenPageLimit = 3
    }

    override fun initData() {
        super.initData()
        homePresenter.loadCategories(7) // 加载头像分类
    }

    override fun initListener() {
        super.initListener()
        // 关闭按钮点击监听 - 关闭Activity并返回上一页
        ivClose.setOnClickListener {
            activity?.finish()
        }

        // 显示模式切换监听器 - 切换显示模式并更新子页面共享的状态
        llSwitch.setOnClickListener {
            // The flag is flipped first and then read by the three lines below, so the label, the
            // 0/1 state and the event value always agree: selected gives 1, unselected gives 0.
            tvSwitch.isSelected = !tvSwitch.isSelected
            // The event value below picks the other string of this same pair from the one shown
            // here, as the two ternaries are inverted.
            tvSwitch.text = if (tvSwitch.isSelected) StringDecoder.decode("y6eJ14Wb") else StringDecoder.decode("yK2214Wb")
            switchState.updateState(if (tvSwitch.isSelected) 1 else 0)
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJWE17u20r2v2raQ"), StringDecoder.decode("yLmn2pmR3paF"),
                    StringDecoder.decode("yIyS1bKP0r+31LiP"), StringDecoder.decode("yrOJ17+C"),
                    if (tvSwitch.isSelected) StringDecoder.decode("yK2214Wb") else StringDecoder.decode("y6eJ14Wb"))
            )
        }

        // TabLayout 标签选择监听器
        tbCategory.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                // Null tabs are ignored.
                tab ?: return
                updateTabStyle(tab, true) // 更新被选中Tab的样式
                // Only a newly selected tab notifies its page; unselect and reselect do not.
                refreshCurrentTab() // 通知当前页面的Fragment
            }

            override fun onTabUnselected(tab: Tab?) {
                tab ?: return
                updateTabStyle(tab, false) // 更新未选中Tab的样式
            }

            // Tapping the tab that is already selected does nothing.
            override fun onTabReselected(tab: Tab?) {}
        })
    }

    override fun showCategories(data: ArrayList<CategoryBean>) {
        // The mediator is attached before the fragments are set, and it rebuilds the tabs when the
        // adapter reports the change below. Each position indexes data directly, so the tab count
        // must match the page count.
        TabLayoutMediator(tbCategory, vpCategory) { tab, position ->
            val bean = data[position]
            tabView(tab, bean, position)
        }.attach()

        val fragmentList = arrayListOf<Fragment>()
        // Fragments are added in the same order as data, so page n shows the category that tab n
        // is labelled with.
        data.forEach { item ->
            val fragment = AvatarListFragment()
            fragment.category = item // 将分类传递给列表Fragment
            fragment.setSwitchState(switchState)
            fragmentList.add(fragment)
        }

        // setFragments returns the adapter, so the notify call refreshes both the pages and the
        // mediator's tabs.
        viewPagerAdapter.setFragments(fragmentList).notifyDataSetChanged()
    }

    override fun onPageChanged(position: Int) {

    }

    /**
     * 根据position创建对应的TAB视图
     */
    private fun tabView(tab: Tab, categoryBean: CategoryBean, position: Int): View? {
        val inflate = LayoutInflater.from(context).inflate(R.layout.tab_item_common, null)
        inflate?.findViewById<TextView>(R.id.tvTabItem)?.run {
            text = categoryBean.name ?: ""
        }
        tab.customView = inflate
        // 根据当前是否选中，更新 Tab 样式
        updateTabStyle(tab, position == 0)
        return inflate
    }


    /**
     * 更新 Tab 的样式
     * 关于Tab的样式处理
     */
    private fun updateTabStyle(tab: Tab, isSelected: Boolean) {
        // A tab without a custom view keeps its default look.
        val view = tab.customView ?: return
        val tvTab = view.findViewById<TextView>(R.id.tvTabItem)
        // The selected tab uses black text. Other tabs use a colour string that is decoded at run
        // time and parsed by Color.parseColor.
        tvTab.setTextColor(if (isSelected) Color.BLACK else Color.parseColor(StringDecoder.decode("DgkICgABDw==")))
        val imgTabItem = view.findViewById<ImageView>(R.id.imgTabItem)
        // INVISIBLE rather than GONE keeps the indicator's space, so the tab width stays the same
        // when selection moves.
        imgTabItem.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }


    /**
     * 通知当前页面下标对应的Fragment
     */
    private fun refreshCurrentTab() {
        try {
            // This returns early when the view is gone.
            val curPosition: Int = vpCategory?.currentItem ?: return
            // This guard covers the case where there are no pages yet. For example, currentItem 0
            // with an empty adapter returns here.
            if (curPosition >= viewPagerAdapter.itemCount) return

            (viewPagerAdapter.createFragment(vpCategory.currentItem) as? BaseFragment)?.onPageSelected()

        } catch (e: Exception) {
            // Any exception is printed and swallowed, so a failing page notice cannot crash tab
            // selection.
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as? AppCompatActivity)?.lifecycle?.removeObserver(activityObserver)
    }

    override fun initEvent() {
        super.initEvent()
        (activity as? AppCompatActivity)?.lifecycle?.addObserver(activityObserver)
    }
}
