/*
 * Shows avatar categories as tabs over a pager. initData calls the presenter's loadCategories with
 * 7, and the result arrives in showCategories. That method builds one custom tab per category and
 * loads one AvatarListFragment per category into the pager adapter. A single SwitchState goes to
 * every page, so the switch button changes all pages at once. Selecting a tab toggles its marker
 * and tells the current page it is visible; the host activity's onResume does the same through an
 * observer added in registerActivityObserver and removed in onDestroy.
 */
package com.dalritro.pipi.wallpaper.nature

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.noober.background.view.BLView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.avatar.AvatarListFragment
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import kotlinx.android.synthetic.main.nature_fragment_avatar_personalized.*
import unnamed.HomeView
import unnamed.StringDecoder
import unnamed.SwitchState

class NatureAvatarFragment : BaseFragment(), HomeView {
    private val homePresenter by lazy { HomePresenter(this) }//首页presenter
    /**
     * Every AvatarListFragment built in showCategories receives this one instance, and the switch
     * click writes 1 or 0 into it.
     */
    private val tabSelectionState = SwitchState()
    private val viewPagerAdapter by lazy { ViewPagerFragmentAdapter(this) }

    /**
     * Lazy so that addObserver and removeObserver get the same object; a new object on removal
     * would not match the registered one and would stay attached.
     */
    private val activityObserver: LifecycleObserver by lazy {
        object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                notifyCurrentFragment()
            }
        }
    }

    /**
     * Takes the page at the pager's current index from the adapter and calls onPageVisible if it
     * is a BaseFragment. It returns early when the synthetic view lookup gives null, or when the
     * index is not below the item count, for example count 0 and current 0 before showCategories
     * has run. Any exception is only printed.
     */
    private fun notifyCurrentFragment() {
        try {
            if (vpCategory == null) return
            val itemCount = viewPagerAdapter.itemCount
            if (vpCategory.currentItem >= itemCount) return
            val baseActivityFragment = viewPagerAdapter.createFragment(vpCategory.currentItem)
            if (baseActivityFragment is BaseFragment) {
                baseActivityFragment.onPageVisible()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the vSelected marker inside the tab's custom view when selected and sets it to GONE
     * otherwise; a tab with no custom view is left as is.
     */
    private fun setTabSelected(tab: TabLayout.Tab, selected: Boolean) {
        tab.customView?.let {
            val vSelectView = it.findViewById<BLView>(R.id.vSelected)
            vSelectView.visibility = if (selected) View.VISIBLE else View.GONE
        }
    }

    /**
     * Pairs with registerActivityObserver so the activity's onResume no longer calls
     * notifyCurrentFragment after this fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as? AppCompatActivity)?.lifecycle?.removeObserver(activityObserver)
    }

    override fun registerActivityObserver() {
        super.registerActivityObserver()
        (activity as? AppCompatActivity)?.lifecycle?.addObserver(activityObserver)
    }

    override fun initData() {
        super.initData()
        homePresenter.loadCategories(7)
    }

    override fun initViewPager() {
        super.initViewPager()
        vpCategory.adapter = viewPagerAdapter
        // ViewPager2 keeps up to three pages on each side of the current one, so nearby category
        // lists are not rebuilt on every swipe.
        vpCategory.offscreenPageLimit = 3
    }

    override fun showCategories(list: ArrayList<CategoryBean>) {
        // The lambda runs for each tab position and indexes the same list used for the fragments
        // below, so tab i names page i. A null category name becomes an empty label. Only position
        // 0 starts with its marker shown; after that, the tab listener moves it.
        TabLayoutMediator(tbCategory, vpCategory) { tab: TabLayout.Tab, position: Int ->
            val category = list[position]//分类
            val inflater = LayoutInflater.from(context)//使用自定义布局
            val view = inflater.inflate(R.layout.layout_homt_tab_item_nature, null)
            val textView: TextView? = view?.findViewById(R.id.tvTab)
            textView?.text = category.name ?: ""
            tab.customView = view

            setTabSelected(tab, position == 0)
        }.attach()
        val fragmentArray = ArrayList<Fragment>()
        for (category in list) {
            val f = AvatarListFragment()
            f.category = category
            f.setSwitchState(tabSelectionState)
            fragmentArray.add(f)
        }
        // Pages follow the order of the list; notifyDataSetChanged lets the attached mediator
        // rebuild its tabs to match the new count.
        viewPagerAdapter.setFragments(fragmentArray).notifyDataSetChanged()
    }

    override fun initListeners() {
        super.initListeners()
        // Each click flips the selected state, swaps the label between two fixed encoded strings,
        // and pushes 1 for selected or 0 for not into the shared state.
        llSwitch.setOnClickListener {
            tvSwitch.isSelected = !tvSwitch.isSelected
            tvSwitch.text =
                if (tvSwitch.isSelected) StringDecoder.encodedString01("y6eJ14Wb") else StringDecoder.encodedString01("yK2214Wb")
            tabSelectionState.updateState(if (tvSwitch.isSelected) 1 else 0)
        }

        tbCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A null tab is ignored; otherwise the tab is marked and the current page is told it
            // is visible.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                setTabSelected(tab, true)
                notifyCurrentFragment()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab ?: return
                setTabSelected(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.nature_fragment_avatar_personalized
    }


    override fun onPageSelected(position: Int) {

    }
}
