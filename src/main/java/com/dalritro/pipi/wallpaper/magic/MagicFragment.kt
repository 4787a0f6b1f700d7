/*
 * Shows the magic section as a tab strip over a swipeable pager, with one MagicItemFragment page
 * for each category. HomePresenter loads categories for section 3 and calls back into
 * showCategories or showNoNetView through the HomeView interface. The categories and fragments
 * lists are shared by the tab mediator callback, the pager adapter and showCategories, and both
 * are refilled in place on every load. initData must run before initViewPager, which reads
 * pagerAdapter. initViewPager must run before showCategories, which uses the lateinit
 * tabLayoutMediator.
 */
package com.dalritro.pipi.wallpaper.magic

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.HomeView
import unnamed.MessageEvent3

class MagicFragment : BaseFragment(), HomeView {
    lateinit var tabLayoutMediator: TabLayoutMediator
    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    var selectedTabIndex = 0
    lateinit var presenter: HomePresenter
    /**
     * Read by position in the mediator's tab callback, so it must hold the new list before the
     * mediator is attached again.
     */
    private var categories = ArrayList<CategoryBean>()
    /**
     * The same list instance is handed to the adapter in initData and passed again after each
     * refill.
     */
    private var fragments = mutableListOf<Fragment>()

    override fun getLayoutId(): Int = R.layout.layout_fragment_magic
    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        presenter = HomePresenter(this)
        pagerAdapter = ViewPagerFragmentAdapter(this)
            .setFragments(fragments)
    }

    /**
     * Also called again by the retry tap on the no-network view.
     */
    override fun loadData() {
        super.loadData()
        // 加载分类数据
        presenter.loadCategories(3)
    }

    override fun initViewPager() {
        super.initViewPager()
        requireView().findViewById<ViewPager2>(R.id.vpHome).adapter = pagerAdapter
        // Keeps two pages on each side of the current one alive, so nearby categories do not
        // reload when swiped back into view.
        requireView().findViewById<ViewPager2>(R.id.vpHome).offscreenPageLimit = 2
        // 连接TabLayout
        tabLayoutMediator = TabLayoutMediator(requireView().findViewById<MinAbleTabLayout>(R.id.magicTbHome), requireView().findViewById(R.id.vpHome)) { tab, position ->
            if(position >= categories.size) {
                // A tab outside the list keeps the default view with no custom view, and both
                // selection callbacks skip such tabs.
                return@TabLayoutMediator
            }
            // 创建自定义Tab视图
            val tabLabel = categories[position].name
            context?.let { ctx ->
                tab.customView = LayoutInflater.from(ctx).inflate(
                    R.layout.layout_new_homt_tab_item, null
                )?.apply {
                    findViewById<TextView>(R.id.tvTabItem)?.text = tabLabel
                    tag = position
                    // Only the first tab starts with the highlighted style. After that, the
                    // selection listener in initListeners swaps the styles.
                    if(position == 0) {
                        findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
                        findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.white)
                        )
                    }
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        // TabLayout选中状态切换
        requireView().findViewById<MinAbleTabLayout>(R.id.magicTbHome).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs built without a custom view (see the mediator callback) get no styling.
                if(tab.customView == null) {
                    return
                }
                tab.let { selectedTab ->
                    // 更新选中态样式
                    val selectedView = selectedTab.customView ?: return
                    selectedView.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
                    selectedView.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.white)
                    )
                    // Stores the newly selected position in the public selectedTabIndex field.
                    selectedTabIndex = selectedTab.position
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if(tab.customView == null) {
                    return
                }
                val unTab = tab.customView ?: return
                // Restores the plain style, which matches the look of a tab that was never
                // highlighted.
                unTab.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_f6f7f9_c16)
                unTab.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.black)
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Tapping the no-network placeholder repeats the load. showCategories hides the
        // placeholder once data arrives.
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            loadData()
        }
    }

    override fun showNoNetView(cnt: Int) {
        view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.visibility = View.VISIBLE
    }

    override fun showCategories(newCategories: ArrayList<CategoryBean>) {
        // A single category needs no tab strip, so the pager alone is shown.
        if(newCategories.size == 1) {
            requireView().findViewById<MinAbleTabLayout>(R.id.magicTbHome).visibility = View.GONE
        }
        view?.findViewById<ConstraintLayout>(R.id.clNoNetRoot)?.visibility = View.GONE
        // The first category flagged defaultShow wins. For example, with [A, B(default),
        // C(default)] the loop stops at index 1. With no flag set, the pager stays at page 0.
        var position = 0
        for ((index, category) in newCategories.withIndex()) {
            if(category.defaultShow) {
                //记一下位置
                position = index
                break
            }
        }
        //分类数据
        categories.clear()
        categories.addAll(newCategories)
        view?.findViewById<CategoryPopLayout>(R.id.categoryPopLayout)?.setTabs(newCategories)

        // 更新TabLayout
        tabLayoutMediator.detach()

        // Fragments are rebuilt from the new list on each load, so pages stay matched with
        // categories.
        fragments.clear()
        // Each category gets a fresh page fragment, in list order, so page n matches tab n.
        newCategories.forEach { category ->
            fragments.add(MagicItemFragment(category))
        }

        // 更新ViewPager
        pagerAdapter.setFragments(fragments).notifyDataSetChanged()

        // 重新连接
        tabLayoutMediator.attach()

        // 需要延迟设置当前项
        view?.findViewById<ViewPager2>(R.id.vpHome)?.post {
            // 恢复保存的position
            view?.findViewById<ViewPager2>(R.id.vpHome)?.setCurrentItem(position, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(wm: MessageEvent3) {
    }
}
