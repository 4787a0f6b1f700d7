/*
 * A history list of magic items that must first obtain a MagicBean before it can load pages.
 * initData attaches a second HomePresenter as the magic-history view. loadData then either loads a
 * page straight away or asks that presenter for the bean. The presenter hands the bean back
 * through setMagicBean, which stores it and loads the page. Each list delivered afterwards has the
 * bean's elementGroup copied onto every item before the parent displays it.
 */
package com.dalritro.pipi.wallpaper.make.history

import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.magic.MagicItemFragment
import unnamed.MagicHistoryView

class MakeHistoryMagicFragment : MagicItemFragment(), MagicHistoryView {
    private var magicBean: MagicBean? = null
    private var presenter2 = HomePresenter(this)

    override fun initData() {
        super.initData()
        presenter2.attachMagicHistoryView(this)
    }

    /**
     * This is the presenter's callback. Storing the bean first means any later loadData call skips
     * the bean request and goes straight to loadPage.
     */
    override fun setMagicBean(bean: MagicBean?) {
        magicBean = bean
        loadPage()
    }

    override fun loadData() {
        if (magicBean != null) {
            loadPage()
        } else {
            // The list can only be requested once the magic bean is known
            presenter2.loadMagicBean()
        }
    }

    override fun showMagicList(list: ArrayList<MagicBean>) {
        val newList = arrayListOf<MagicBean>()
        list.forEach {
            // The non-null assertion relies on setMagicBean having already run. Each incoming item
            // is given that bean's elementGroup.
            it.elementGroup = magicBean!!.elementGroup
            newList.add(it)
        }
        super.showMagicList(newList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
