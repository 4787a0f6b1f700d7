/*
 * Shows a full-screen guide popup where a tap on ivCharge confirms and any other tap on the
 * content only closes it. The outcome goes to an optional TextLockCallback. The confirming tap
 * sets closeState to 1 and calls onConfirm before dismiss(), and onDismiss then passes closeState
 * to onStateChanged. viewCache keeps looked-up views until onDestroy clears it.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import java.util.LinkedHashMap

/**
 * 引导设置锁屏Dialog
 */
class GuideSetTextLockDialog(
    var mContext: Context,
    var callback: TextLockCallback? = null
) : BaseFullScreenPopupView(mContext) {
    /**
     * Stores only non-null findViewById results, so an id that is missing from the layout is
     * searched again each time.
     */
    override fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    override fun initListeners() {
        super.initListeners()
        contentView.setOnClickListener {
            dismiss()
        }
        contentView.findViewById<ImageView>(R.id.ivCharge).setOnClickListener {
            // Set before dismiss() so that onDismiss reports 1 instead of 0.
            closeState = 1
            callback?.onConfirm()
            dismiss()
        }
    }

    override fun onShowStat() {
        super.onShowStat()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs on every dismissal, with 0 when the popup was closed without confirming.
        callback?.onStateChanged(closeState)
    }

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    var closeState = 0 // 0:仅仅是关闭弹窗 1:点击了确认按钮

    override fun getImplLayoutId() = R.layout.guide_set_text_lock

    override fun onDestroy() {
        viewCache.clear()
    }

    interface TextLockCallback {
        fun onStateChanged(state: Int)
        fun onConfirm()
    }
}
