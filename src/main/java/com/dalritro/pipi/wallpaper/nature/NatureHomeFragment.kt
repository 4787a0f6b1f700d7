/*
 * Shows a tab strip over a ViewPager2 of category pages for the list chosen by currentIndex. The
 * presenter loads categories and calls back into showCategories, which rebuilds the page
 * fragments, re-binds the tabs through the mediator and then jumps to the default page. Because
 * the adapter and the mediator are lateinit, initData must run before initViews, and initViews
 * must run before showCategories. The categories list and the fragments list stay index-aligned
 * with the tabs.
 */
package com.dalritro.pipi.wallpaper.nature

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.noober.background.view.BLView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import kotlin.jvm.internal.Ref
import unnamed.HomeView

class NatureHomeFragment: BaseFragment(), HomeView {
    /**
     * Holds the last tab the listener saw selected.
     */
    var selectedTabPosition = 0

    lateinit var presenter: HomePresenter
    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    /**
     * Index-aligned with fragments; setupTabView reads it to label each tab.
     */
    private val categories = ArrayList<CategoryBean>()
    /**
     * Set through withCurrentIndex before loading; it goes both to the presenter and to every item
     * fragment as its list type.
     */
    var currentIndex :Int = 0
    lateinit var tabMediator: TabLayoutMediator
    private val fragments: MutableList<Fragment> = ArrayList()
    companion object {
        // The guard skips positions past the loaded data and a fragment with no context. Tab 0 is
        // styled as selected to match pager page 0 until the posted jump runs.
        private fun setupTabView(fragment: NatureHomeFragment, tab: TabLayout.Tab, position: Int) {
            if (position < fragment.categories.size && fragment.context != null) {
                val view =
                    LayoutInflater.from(fragment.context).inflate(R.layout.layout_homt_tab_item_nature, null)
                view.findViewById<TextView>(R.id.tvTab).text = fragment.categories[position].name
                view.tag = position
                tab.customView = view
                fragment.updateTabStyle(tab, position == 0)
            }
        }

        // The IntRef is read when the posted task runs, so it sees the value settled in
        // showCategories.
        private fun scrollPagerTo(fragment: NatureHomeFragment, positionIndex: Ref.IntRef) {
            val viewPager: ViewPager2? = fragment.view?.findViewById(R.id.vpHome)
            viewPager?.setCurrentItem(positionIndex.element, false)
        }
    }
    override fun getLayoutResId() = R.layout.layout_fragment_home_nature

    override fun initData() {
        super.initData()
        presenter = HomePresenter(this)
        // The adapter is handed the same fragments list that showCategories later refills in
        // place.
        pagerAdapter = ViewPagerFragmentAdapter(this)
            .setFragments(fragments)
    }
    /**
     * Returns this so the caller can chain it at creation, before loadData uses the value.
     */
    fun withCurrentIndex(currentIndex:Int): NatureHomeFragment {
        this.currentIndex = currentIndex
        return this
    }
    override fun loadData() {
        super.loadData()
        presenter.loadCategories(currentIndex)
    }

    override fun initViews() {
        super.initViews()
        val viewPager:ViewPager2 = requireView().findViewById(R.id.vpHome)
        viewPager.adapter = pagerAdapter

        viewPager.offscreenPageLimit = 2

        val tabLayout : MinAbleTabLayout= requireView().findViewById(R.id.tbHome)
        // The mediator is only built here; showCategories attaches it once categories exist.
        tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
            setupTabView(this, tab, position)
        }
    }

    override fun showCategories(categorys: ArrayList<CategoryBean>) {
        // 找到默认显示的页面索引
        val positionIndex: Ref.IntRef = Ref.IntRef()
        // The first flagged category wins, and 0 is used if none is flagged. For example, flags
        // [false, true, true] give page 1.
        for (i in categorys.indices) {
            if (categorys[i].defaultShow) {
                positionIndex.element = i
                break
            }
        }

        // 更新数据
        categories.clear()
        categories.addAll(categorys)

        // Detach before swapping the data so the tabs are not rebuilt from stale pages; the attach
        // below creates one tab per new page.
        tabMediator.detach()

        // 更新Fragment列表
        fragments.clear()
        for (i in categorys.indices) {
            fragments.add(NatureHomeItemFragment().withCategory(categorys[i]).withListType(currentIndex))
        }

        // 设置Adapter并通知数据变化
        pagerAdapter.setFragments(fragments).notifyDataSetChanged()
        tabMediator.attach()

        // 跳转到默认页面
        val viewPager: ViewPager2? = view?.findViewById(R.id.vpHome)
        // Posting waits until the pager has handled the data change. The jump is not animated.
        viewPager?.post { scrollPagerTo(this, positionIndex)  }

    }

    override fun setupTabListeners() {
        super.setupTabListeners()

        val tabLayout:MinAbleTabLayout = requireView().findViewById(R.id.tbHome)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab without a custom view has nothing to restyle.
                if(tab.customView==null)return
                updateTabStyle(tab, true)
                selectedTabPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if(tab.customView==null)return
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    override fun onPageSelected(position: Int) {

    }
    private fun isIndexZero(): Boolean {
        return currentIndex == 0
    }

    /**
     * A selected tab shows the indicator with 16sp bold text; otherwise the indicator is gone and
     * the text is 14sp normal.
     */
    private fun updateTabStyle(tab: TabLayout.Tab, isSelected: Boolean) {
        val customView = tab.customView ?: return
        val selectedIndicator = customView.findViewById<BLView>(R.id.vSelected)
        selectedIndicator.visibility = if (isSelected) View.VISIBLE else View.GONE

        val tvTab = customView.findViewById<TextView>(R.id.tvTab)
        tvTab.textSize = if (isSelected) 16f else 14f
        tvTab.typeface = Typeface.defaultFromStyle(if (isSelected) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun initOther() {
        super.initOther()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
