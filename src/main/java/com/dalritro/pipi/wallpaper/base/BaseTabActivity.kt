package com.dalritro.pipi.wallpaper.base

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.CategorySelectListener

/**
 * A screen of category tabs over a pager, as BaseTabFragment is for pages. The screen's layout holds
 * the tab views (baseTabOptions, baseTabViewPager, baseTabMoreOptionsIcon, baseTabMoreOptionsLayout,
 * baseTabNoNetRoot). [loadCategories] fetches the categories and hands them to [setupCategories]; the
 * first category marked defaultShow (else the first) gets its page from [createTabFragment], the
 * others from [createItemFragment]. A tap on the no-network panel asks [onRetryClick].
 */
abstract class BaseTabActivity : BaseActivity() {
    private val fragments: MutableList<Fragment> = ArrayList()
    private val categories: ArrayList<CategoryBean> = ArrayList()
    private var selectedTabIndex = 0

    private val adapter by lazy { ViewPagerFragmentAdapter(this).setFragments(fragments) }

    private val mediator by lazy {
        TabLayoutMediator(findViewById(R.id.baseTabOptions), findViewById<ViewPager2>(R.id.baseTabViewPager)) { tab, position ->
            tab.text = categories[position].name
        }
    }

    abstract fun loadCategories()

    abstract fun createTabFragment(bean: CategoryBean): BaseFragment

    abstract fun createItemFragment(bean: CategoryBean): BaseFragment

    abstract fun onRetryClick(code: Int)

    open fun initTitle() {}

    override fun initView() {
        super.initView()
        initTitle()
        findViewById<ViewPager2>(R.id.baseTabViewPager).adapter = adapter
        findViewById<ImageView>(R.id.baseTabMoreOptionsIcon).setOnClickListener {
            findViewById<CategoryPopLayout>(R.id.baseTabMoreOptionsLayout).selectPosition(selectedTabIndex).visibility = View.VISIBLE
        }
        findViewById<CategoryPopLayout>(R.id.baseTabMoreOptionsLayout).setOnSelectListener(object : CategorySelectListener {
            override fun onSelect(position: Int) {
                val tabs = findViewById<TabLayout>(R.id.baseTabOptions)
                tabs.selectTab(tabs.getTabAt(position))
            }
        })
        findViewById<TabLayout>(R.id.baseTabOptions).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTabIndex = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        findViewById<View>(R.id.baseTabNoNetRoot).setOnClickListener { onRetryClick(0) }
    }

    override fun loadData() {
        super.loadData()
        loadCategories()
    }

    fun reloadCategories() = loadCategories()

    fun getCategories(): ArrayList<CategoryBean> = categories

    fun setupCategories(categoryList: ArrayList<CategoryBean>) {
        val targetIndex = categoryList.indexOfFirst { it.defaultShow }.coerceAtLeast(0)
        categories.clear()
        categories.addAll(categoryList)
        findViewById<CategoryPopLayout>(R.id.baseTabMoreOptionsLayout).setTabs(categories)
        mediator.detach()
        fragments.clear()
        categories.forEachIndexed { i, bean ->
            fragments.add(if (i == targetIndex) createTabFragment(bean) else createItemFragment(bean))
        }
        adapter.setFragments(fragments).notifyDataSetChanged()
        mediator.attach()
        findViewById<ViewPager2>(R.id.baseTabViewPager).setCurrentItem(targetIndex, false)
        findViewById<View>(R.id.baseTabNoNetRoot).visibility = View.GONE
    }
}
