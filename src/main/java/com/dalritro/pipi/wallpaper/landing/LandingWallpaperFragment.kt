/*
 * Hosts one tab per wallpaper category: `loadCategories` asks `HomePresenter` for the list, and
 * the presenter answers through the `HomeView` callbacks `showCategories` or `showNoNetView`.
 * Received categories go to the base tab class, which calls back into
 * `createFragment`/`createActiveFragment` for each page and `configureTab` for each tab header.
 * Each header is an inflated custom view showing the category name. The selection callbacks switch
 * that view between a highlighted and a plain background and text colour.
 */
package com.dalritro.pipi.wallpaper.landing

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.BaseTabFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.HomeView

class LandingWallpaperFragment : BaseTabFragment(), HomeView {
    /**
     * Built lazily, so the presenter that receives this fragment as its view is only created on
     * first use.
     */
    private val presenterLazy = lazy { HomePresenter(this) }
    private fun getPresenter() = presenterLazy.value

    // 通过 Presenter 请求分类数据
    override fun loadCategories() {
        getPresenter().loadCategories(4)
    }

    /**
     * The error code is ignored, so every failure shows the same no-network state.
     */
    override fun showNoNetView(code: Int) {
        // 显示无网络状态
        showNoNetwork()
    }

    override fun showCategories(categories: ArrayList<CategoryBean>) {
        updateCategories(categories)
        
        // 如果Tab数量不够，隐藏更多选项图标
        if (categories.size <= 4) {
            requireView().findViewById<ImageView>(R.id.baseTabMoreOptionsIcon).visibility = View.GONE
        }
    }

    override fun createFragment(category: CategoryBean): BaseFragment {
        return LandingItemFragment(category)
    }

    /**
     * Active and regular pages are built identically, as a `LandingItemFragment` for the category.
     */
    override fun createActiveFragment(category: CategoryBean): BaseFragment {
        return LandingItemFragment(category)
    }

    override fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Positions beyond the category list keep the default tab view, and the select/unselect
        // callbacks then find no custom view and do nothing.
        if (position < categories.size) {
            val category = categories[position]
            
            // 创建Tab自定义View
            val tabView = LayoutInflater.from(context)
                .inflate(R.layout.layout_new_homt_tab_item, null)
            
            tabView?.let { view ->
                view.findViewById<TextView>(R.id.tvTabItem)?.text = category.name
                // The tag records the tab's position on its custom view.
                view.tag = position
                
                // 选中状态样式
                if (position == 0) {
                    view.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
                    view.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.white)
                    )
                }
            }
            tab.customView = tabView
        }
    }
    
    override fun onCustomTabSelected(tab: TabLayout.Tab) {
        // 更新选中状态
        tab.customView?.let { view ->
            view.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_28d4cf_c16)
            view.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
        }
    }

    /**
     * Reverses `onCustomTabSelected` using the plain drawable and black text, so the two methods
     * must stay paired.
     */
    override fun onCustomTabUnselected(tab: TabLayout.Tab) {
        // 恢复未选中状态
        tab.customView?.let { view ->
            view.findViewById<TextView>(R.id.tvTabItem)?.setBackgroundResource(R.drawable.bg_f6f7f9_c16)
            view.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.black)
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_landing_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
