package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView

/**
 * Base of the bottom sheets. onCreate runs the view hooks, onShow and onDismiss their hooks, onDestroy
 * clears the view cache. Hooks that sheets only call themselves (initView, initData, ...) are declared,
 * not called. closeDialog and dismissPopup are dismiss under the names some sheets use.
 */
abstract class BaseBottomPopupView(context: Context) : BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        initDialog(); setupViews(); bindListeners(); loadProduct(); updatePayView()
    }

    override fun onShow() {
        super.onShow()
        onShowPopup(); reportExposure()
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissPopup(); onDismissed(); onReset()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearViews()
    }

    open fun findCachedViewById(id: Int): View? = findViewById(id)

    open fun clearViews() {}

    open fun initDialog() {}
    open fun setupViews() {}
    open fun bindListeners() {}
    open fun loadProduct() {}
    open fun updatePayView() {}
    open fun onShowPopup() {}
    open fun reportExposure() {}
    open fun onDismissPopup() {}
    open fun onDismissed() {}
    open fun onReset() {}

    // called by the sheets themselves
    open fun initView() {}
    open fun initData() {}
    open fun initEvent() {}
    open fun initListeners() {}
    open fun initOthers() {}
    open fun prepareTabs() {}
    open fun setupViewPager() {}
    open fun afterInit() {}
    open fun postData() {}

    fun closeDialog() = dismiss()

    fun dismissPopup() = dismiss()
}
