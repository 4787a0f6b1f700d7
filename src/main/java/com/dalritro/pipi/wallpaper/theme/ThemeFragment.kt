package com.dalritro.pipi.wallpaper.theme

import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.GsonUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean
import org.json.JSONObject
import unnamed.NetworkClient
import unnamed.StringDecoder

/** The main screen's theme tab: the theme tabs the backend names, each a [ThemeItemFragment] of its code. */
class ThemeFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_theme

    override fun loadData() {
        NetworkClient.request("themeTab/list", null, object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val tabs = GsonUtils.fromJson<ArrayList<ThemeTabBean>>(
                    json?.optString(StringDecoder.decode("")), GsonUtils.getListType(ThemeTabBean::class.java)
                ) ?: return
                if (view != null) showTabs(tabs)
            }

            override fun onFailure(json: JSONObject?) {
            }
        })
    }

    private fun showTabs(tabs: List<ThemeTabBean>) {
        val pager = requireView().findViewById<ViewPager2>(R.id.vpTheme)
        pager.adapter = ViewPagerFragmentAdapter(this).setFragments(tabs.map { ThemeItemFragment().apply { setCurrentTab(it) } })
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tbTheme), pager) { tab, position ->
            tab.text = tabs[position].name
        }.attach()
    }
}
