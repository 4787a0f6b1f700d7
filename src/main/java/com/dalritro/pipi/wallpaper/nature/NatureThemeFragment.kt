package com.dalritro.pipi.wallpaper.nature

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.theme.ThemeItemFragment
import com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean
import unnamed.StringDecoder

class NatureThemeFragment : BaseFragment() {

    override fun onVisible() {
        super.onVisible()
    }

    override fun refreshVipState() {
        super.refreshVipState()
    }

    override fun onViewReady() {
        super.onViewReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_nature
    }

    override fun initView() {
        super.initView()
        childFragmentManager.beginTransaction().replace(R.id.flContainer, ThemeItemFragment().apply {
            setCurrentTab(ThemeTabBean().apply {
                code = StringDecoder.decode("")
            })
        }).commit()
    }
}
