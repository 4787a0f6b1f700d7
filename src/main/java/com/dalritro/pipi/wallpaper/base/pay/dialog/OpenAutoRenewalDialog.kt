/*
 * A centered, screen-wide popup that offers to turn on auto-renewal, filling its text from the
 * product's free-day counts and wiring a close button and an open button. onCreate fills the views
 * first and then binds the listeners, and onShow logs an impression each time the popup appears.
 * The open button logs an event, is debounced for 1000 ms, then calls
 * OpenAutoRenewalCallback.onOpen and dismisses. The close button only logs and dismisses, so the
 * callback hears nothing when the user closes.
 */
package com.dalritro.pipi.wallpaper.base.pay.dialog

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import unnamed.AnalyticsEventTracker
import unnamed.OpenAutoRenewalCallback
import unnamed.PayArg
import unnamed.StringDecoder

class OpenAutoRenewalDialog(var payArg: PayArg, var callback: OpenAutoRenewalCallback) : BaseCenterPopupView(payArg.mContext) {

    private fun bindListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("XVBJ"),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("y6Wf1oOhBhkA"),
                    action = StringDecoder.decode("y62a1ZWH0I2W1ZOi1Lib3YWO0Jql"),
                    category = StringDecoder.decode("yLSD26+U"),
                    label = StringDecoder.decode("yrOJ17+C")
                )
            )
            // No callback here: closing is indistinguishable to the caller from the popup simply
            // going away.
            dismiss()
        }
        findViewById<TextView>(R.id.tvOpen).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("XVBJ"),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("y6Wf1oOhBhkA"),
                    action = StringDecoder.decode("y62a1ZWH0I2W1ZOi1Lib3YWO0Jql"),
                    category = StringDecoder.decode("ypq717WK0aOf1o61"),
                    label = StringDecoder.decode("yrOJ17+C"),
                    screen = payArg.vipProductBean.showGoodsName ?: ""
                )
            )
            // The analytics event above is sent before this check, so rapid taps can log several
            // events while onOpen fires at most once per 1000 ms window on this view.
            if (!DebouncingUtils.isValid(this.findViewById(R.id.tvOpen), 1000)) {
                return@setOnClickListener
            }
            callback.onOpen()
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_open_auto_renwal
    /**
     * Overrides the base max width so the centered popup may span the full screen width.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        // Both steps look up views, so they need the layout inflated by super.onCreate.
        bindData()
        bindListeners()
    }

    override fun onShow() {
        super.onShow()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("XVBJ"),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("y6Wf1oOhBhkA"),
                action = StringDecoder.decode("y62a1ZWH0I2W1ZOi1Lib3YWO0Jql"),
                category = StringDecoder.decode("y6qt172w"),
                label = payArg.vipProductBean.showGoodsName ?: ""
            )
        )
    }

    private fun bindData() {
        payArg.selectedProduct?.let {
            // A freeDay of zero or less leaves tvVipInfo with its layout text; for example,
            // freeDay 7 sets "7" followed by the decoded suffix.
            if (it.freeDay > 0) {
                val str = it.freeDay.toString() + StringDecoder.decode("yJWZ2pes0KOY1om31KGq")
                findViewById<TextView>(R.id.tvVipInfo).text = str
            }
        }
        // Unlike the selectedProduct branch, this runs unconditionally, so a freeDay of 0 is still
        // shown.
        payArg.vipProductBean.freeDay.let {
            // Builds two spans on tvInfo, each segment getting its own color parsed from a decoded
            // string; create() applies the result to the TextView.
            SpanUtils.with(findViewById<TextView>(R.id.tvInfo))
                .append(StringDecoder.decode("yLS92oyA0rG917+N"))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("Dgd0Bn0LAA==")))
                .append(it.toString() + StringDecoder.decode("yJWZ1oSj0qao"))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("Dnd2BHwLcw==")))
                .create()
            // With freeDay 3 this shows "+3天".
            findViewById<TextView>(R.id.tvFreeNum).text = "+" + it + "天"
        }
    }
}
