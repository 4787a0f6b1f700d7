package com.dalritro.pipi.wallpaper.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lxj.xpopup.core.BasePopupView

/**
 * Base of the full-screen dialogs: the content fills the screen. A dialog that is not [isCancelable]
 * ignores the back key and taps outside. onCreate runs initListeners, onShow runs onShowStat.
 */
abstract class BaseFullScreenPopupView(context: Context) : BasePopupView(context) {

    override fun contentLayoutParams(): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun onCreate() {
        super.onCreate()
        if (!isCancelable()) {
            popupInfo.isDismissOnBackPressed = false
            popupInfo.isDismissOnTouchOutside = false
        }
        initListeners()
    }

    override fun onShow() {
        super.onShow()
        onShowStat()
    }

    open fun isCancelable(): Boolean = true

    /** A switch that dialogs set and that no code of the base reads. */
    open fun isOptionEnabled(): Boolean = true

    open fun findCachedView(viewId: Int): View? = findViewById(viewId)

    open fun findCachedViewById(id: Int): View? = findViewById(id)

    open fun initListeners() {}
    open fun onShowStat() {}
}
