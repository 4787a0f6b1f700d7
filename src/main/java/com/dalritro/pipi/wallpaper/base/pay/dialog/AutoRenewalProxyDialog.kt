/*
 * A bottom popup that loads a web page into a SmartWebView and lets the user either close it or
 * agree, reporting the choice as an Int through the ResultCallback. onCreate binds the button
 * listeners after the layout from getImplLayoutId is inflated, and each time the popup appears
 * onShow records a pay point and an analytics event. Each button logs an event, calls the
 * callback, then dismisses, so the caller always gets exactly one result per click.
 */
package com.dalritro.pipi.wallpaper.base.pay.dialog

import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.SmartWebView

import unnamed.AnalyticsEventTracker
import unnamed.AppContextHolder
import unnamed.AppStateManager
import unnamed.PayArg
import unnamed.PayPointTracker
import unnamed.ResultCallback
import unnamed.StringDecoder

/**
 * payArg supplies the host context for the popup plus the product and event data used in every
 * analytics call; callback receives 0 or 1 depending on which button ends the dialog.
 */
class AutoRenewalProxyDialog(private val payArg: PayArg, private val callback: ResultCallback<Int>) : BottomPopupView(payArg.mContext) {


    private fun bindListeners() {
        // The URL is whatever AppStateManager.getSubtitleText() returns at bind time, so it is
        // read once per creation, not per show.
        findViewById<SmartWebView>(R.id.webView).loadUrl(AppStateManager.getSubtitleText())
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            // When payArg.eventHelper is null, both the event name and event_name fall back to
            // empty strings rather than skipping the event.
            AnalyticsEventTracker.trackEvent( payArg.eventHelper?.eventName ?: "",
                AnalyticsEventTracker.buildJson(
                    event_name = payArg.eventHelper?.activityType ?: "",
                    action = StringDecoder.decode("xbaa17KR0Iyd2oGU1L290JeZ0oyL0oem1qml3LK+"),
                    category = StringDecoder.decode("yLSD26+U"),
                    label = StringDecoder.decode("yrOJ17+C"),
                    screen = payArg.vipProductBean.showGoodsName ?: ""
                    )
               )
            // 0 = closed, 1 = agreed
            callback.call(0)
            // The callback runs before dismiss, so the caller sees the result while the popup is
            // still attached.
            dismiss()
        }
        findViewById<TextView>(R.id.btnAgree).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                payArg.eventHelper?.eventName ?: "",
                AnalyticsEventTracker.buildJson(
                    event_name = payArg.eventHelper?.activityType ?: "",
                    action = StringDecoder.decode("xbaa17KR0Iyd2oGU1L290JeZ0oyL0oem1qml3LK+"),
                    category = StringDecoder.decode("yKG81Ly20o6G1Y6K1ouf"),
                    label = StringDecoder.decode("yrOJ17+C"),
                    screen = payArg.vipProductBean.showGoodsName ?: ""
                )
            )
            // Agree path mirrors close: same action and label, only the category differs, then the
            // callback gets 1.
            callback.call(1)
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_auto_renewal_proxy
    override fun onCreate() {
        super.onCreate()
        // findViewById needs the inflated layout, which is why listeners are wired here rather
        // than in the constructor.
        bindListeners()
    }

    override fun onShow() {
        super.onShow()
        // Runs on every onShow, so repeated showings of the same instance record the point and
        // impression again.
        PayPointTracker.setFirstLaunchPoint(
            AppContextHolder.getContext(),
            payArg.vipProductBean.showGoodsId,
            StringDecoder.decode("yI2J1ZKu0Jae2puJ"),
            StringDecoder.decode("yICl1ZyD0au917+M1L290JeZ"),
        )
        AnalyticsEventTracker.trackEvent(
            payArg.eventHelper?.eventName ?: "",
            AnalyticsEventTracker.buildJson(
                event_name = payArg.eventHelper?.activityType ?: "",
                action = StringDecoder.decode("xbaa17KR0Iyd2oGU1L290JeZ0oyL0oem1qml3LK+"),
                category = StringDecoder.decode("y6qt172w"),
                label = payArg.vipProductBean.showGoodsName ?: ""
            )
        )
    }


}
