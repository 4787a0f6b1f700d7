package com.dalritro.pipi.wallpaper.magic

import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.BaseTabActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import kotlinx.android.synthetic.main.activity_magic2.*
import unnamed.HomeView
import unnamed.StringDecoder

class MagicActivity : BaseTabActivity(),
    HomeView{

    val homePresenter:HomePresenter by lazy {
        HomePresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_magic2
    }

    override fun initTitle() {
        super.initTitle()
        tvTitle.text = StringDecoder.decode("")
    }

    override fun loadCategories() {
        homePresenter.loadCategories(3)
    }

    override fun createTabFragment(bean: CategoryBean): BaseFragment {
        return MagicItemFragment(bean)
    }

    override fun onRetryClick(code: Int) {
        reloadCategories()
    }

    override fun createItemFragment(bean: CategoryBean): BaseFragment {
        return MagicItemFragment(bean)
    }

    override fun showCategories(categories: ArrayList<CategoryBean>) {
        setupCategories(categories)
        if (getCategories().size<=4){
            baseTabMoreOptionsIcon.visibility = View.GONE
        }
    }


}
