package com.dalritro.pipi.wallpaper.widget_new.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto
import unnamed.IslandWidgetManager
import unnamed.WidgetListCallback

/**
 * The main screen's widget tab: a page for each widget category of the backend's widget list, handed
 * that category's widgets, then the user's own widgets. The main screen tells it when its tab shows (onHiddenChanged), and the list
 * is fetched again then.
 */
class WidgetFragment : BaseFragment(), WidgetListCallback {

    private val presenter by lazy { IslandWidgetManager().apply { setWidgetListCallbackNotNull(this@WidgetFragment) } }

    override fun getLayoutId() = R.layout.fragment_widget_main

    override fun loadData() = presenter.fetchWidgetList()

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && view != null) loadData()
    }

    override fun onListLoaded(dto: WidgetListDto) {
        val pager = view?.findViewById<ViewPager2>(R.id.vpWidget) ?: return
        if (pager.adapter != null) return
        val categories = dto.widgetCategoryList.orEmpty()
        val pages = categories.map<_, Fragment> { category ->
            WidgetCategoryFragment().apply {
                setCategoryCode(category.categoryCode)
                setWidgetList(dto.widgetInfoList?.firstOrNull { it.categoryCode == category.categoryCode }?.widgetList.orEmpty())
            }
        } +
            MyWidgetFragment()
        pager.adapter = ViewPagerFragmentAdapter(this).setFragments(pages)
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tbWidget), pager) { tab, position ->
            tab.text = categories.getOrNull(position)?.categoryName ?: getString(R.string.start_my_widgets)
        }.attach()
    }
}
