package com.dalritro.pipi.wallpaper.base

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

/**
 * Base of the centred dialogs. onCreate runs the view hooks, onShow and onDismiss their hooks;
 * dismissDialog and closeDialog are dismiss under the names some dialogs use.
 */
abstract class BaseCenterPopupView(context: Context) : BasePopupView(context) {

    override fun onCreate() {
        super.onCreate()
        initView(); initContent(); initListeners()
    }

    override fun onShow() {
        super.onShow()
        onDialogShow(); reportShowEvent()
    }

    override fun onDismiss() {
        super.onDismiss()
        onDialogDismiss()
    }

    open fun initView() {}
    open fun initContent() {}
    open fun initListeners() {}
    open fun onDialogShow() {}
    open fun reportShowEvent() {}
    open fun onDialogDismiss() {}

    fun dismissDialog() = dismiss()

    fun closeDialog() = dismiss()
}
