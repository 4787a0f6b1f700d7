package com.dalritro.pipi.wallpaper.make.history

import android.util.Log

import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.landing.LandingItemFragment

import unnamed.LandingItemView
import unnamed.StringDecoder

class MakeHistoryLandingFragment : LandingItemFragment(), LandingItemView {

    private var selectedBean: LandingBean? = null

    override fun initData() {
        super.initData()
        getPresenter().attach(this)
    }

    override fun loadData() {
        if (selectedBean != null) {
            getPresenter().loadLandingHistory(getPage())
        } else {
            getPresenter().loadDefault()
        }
    }

    override fun onListLanding(res: ArrayList<LandingBean>) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""))
        val wallPaperList: ArrayList<LandingBean> = ArrayList()
        res.forEach {
            it.elementGroup = selectedBean!!.elementGroup
            wallPaperList.add(it)
        }
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""))
        super.onListLanding(wallPaperList)

    }

    override fun onBeanSelected(bean: LandingBean) {
        selectedBean = bean
        getPresenter().loadLandingHistory(getPage())
    }

}
