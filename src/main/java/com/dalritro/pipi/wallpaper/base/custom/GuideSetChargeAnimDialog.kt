/*
 * Shows a full-screen guide popup that reports whether the user confirmed or only closed it.
 * initListeners wires the taps. A tap on ivCharge sets closeState to 1 and calls onConfirm before
 * dismiss(), and any other tap on the content only dismisses. onDismiss reads closeState, sends a
 * close event only when there was no confirmation, and always passes the state to the callback.
 * viewCache holds findViewById results until onDestroy clears it.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import java.util.LinkedHashMap
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

/**
 * 引导设置充电动画使用的Dialog
 */
class GuideSetChargeAnimDialog(
    var mContext: Context,
    var callback: ChargeAnimCallback? = null
) : BaseFullScreenPopupView(mContext) {
    /**
     * Looks the id up in viewCache first. It only stores non-null results, so an id that is not in
     * the layout is searched again on every call.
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
        // Closes without confirming, so closeState stays 0 and onDismiss sends the close event.
        contentView.setOnClickListener {
            dismiss()
        }
        contentView.findViewById<ImageView>(R.id.ivCharge).setOnClickListener {
            // The confirm event is sent at tap time, so onDismiss must not send a second event for
            // this dismissal.
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("xZ+O1YWX0rK11aGY1Lqa362M0oyn0IKN"),
                    StringDecoder.decode("xZ+O1YWX0rK11aGY"),
                    StringDecoder.decode("yrOJ17+C")
                )
            )
            // Must be set before dismiss() so that onDismiss sees 1, skips the close event and
            // reports 1 to the callback.
            closeState = 1
            callback?.onConfirm()
            dismiss()
        }
    }

    override fun onShowStat() {
        super.onShowStat()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yJKx1YKBBhkA"),
                StringDecoder.decode("xZ+O1YWX0rK11aGY1Lqa362M0oyn0IKN"),
                action = StringDecoder.decode("y6qt172w")
            )
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        // Only a dismissal with closeState 0 sends the close event.
        if (closeState != 1) {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("xZ+O1YWX0rK11aGY1Lqa362M0oyn0IKN"),
                    StringDecoder.decode("yLSD26+U"),
                    StringDecoder.decode("yrOJ17+C")
                )
            )
        }
        // Runs on every dismissal. After a confirmation, onConfirm has already run and this
        // receives 1.
        callback?.onStateChanged(closeState)
    }

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    var closeState = 0 // 0:仅仅是关闭弹窗 1:点击了确认按钮

    override fun getImplLayoutId() = R.layout.guide_set_charge_anim

    /**
     * Drops the cached views so the popup no longer holds references to them.
     */
    override fun onDestroy() {
        viewCache.clear()
    }

    /**
     * onConfirm fires once on the ivCharge tap. onStateChanged fires on every dismissal with 0 or
     * 1.
     */
    interface ChargeAnimCallback {
        fun onStateChanged(state: Int)
        fun onConfirm()
    }
}
