/*
 * Shows a centered retention popup with two buttons whose handlers differ only in one analytics
 * argument: each records an event, calls the supplied callback, then dismisses. Showing the popup
 * records a third event, with null in the field where the clicks pass a value. Child views come
 * from a small id-keyed cache, and the width is capped at 312 dp converted to pixels.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

/**
 * The caller is not told which button was pressed, because callback.run fires the same way for
 * imgClose and tvLook.
 */
class RetainVipDialog(var activity: Activity, var callback: Callback2) :
    BaseCenterPopupView(activity) {
    override fun onCreate() {
        super.onCreate()
        (findViewCached(R.id.imgClose) as ImageView).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"), StringDecoder.decode("yY2q16mh0aOf1o612JGH3rWK0KWr0JGI15iv"),
                    StringDecoder.decode("yLSD26+U"), StringDecoder.decode("yrOJ17+C")
                )
            )
            // The callback runs before dismiss is requested, so it executes while the popup is
            // still showing.
            callback.run()
            dismiss()
        }
        findViewById<TextView>(R.id.tvLook).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"), StringDecoder.decode("yY2q16mh0aOf1o612JGH3rWK0KWr0JGI15iv"),
                    StringDecoder.decode("yL+L1aSy0Ku7"), StringDecoder.decode("yrOJ17+C")
                )
            )
            callback.run()
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yJKx1YKBBhkA"), StringDecoder.decode("yY2q16mh0aOf1o612JGH3rWK0KWr0JGI15iv"),
                null, StringDecoder.decode("y6qt172w")
            )
        )
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_retain_vip
    }

    private val viewCache = mutableMapOf<Int, View>()

    // Looks up a child view once and keeps it by id
    fun findViewCached(id: Int): View? {
        var v = viewCache[id]
        // A null lookup is not stored, so an id absent from the layout is searched again on every
        // call; the non-null cast in the click setup expects the id to exist.
        if (v == null) {
            v = findViewById(id)
            v?.let { viewCache[id] = it }
        }
        return v
    }

    override fun getMaxWidth(): Int {
        return ConvertUtils.dp2px(312f)
    }

    interface Callback2 {
        fun run()
    }

}
