/*
 * A full-screen popup that reports an exposure event when it is created and then waits for one of
 * two image buttons to be tapped. onCreate calls initData before initEvent, so the exposure is
 * recorded before any click can be handled. Each button first reports a click through track() and
 * then dismisses the dialog. The exchange button also plays the integral animation before
 * dismissing. Every event sent here uses the same decoded event name and the same two leading
 * fields.
 */
package com.dalritro.pipi.wallpaper.mission.integral

import android.app.Activity
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import unnamed.AnalyticsEventTracker
import unnamed.IntegralAnimator
import unnamed.StringDecoder

class MoveIntegralDialog(var mContext: Activity):BaseFullScreenPopupView(mContext) {
    override fun onCreate() {
        super.onCreate()
        initData()
        initEvent()

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_move_integral
    }

    /**
     * 上报曝光事件
     */
    private fun initData(){
        // The third field is left out here and action is passed by name, while track() passes the
        // clicked element's content in that position.
        AnalyticsEventTracker.trackEvent(StringDecoder.decode("QF5SW1RcaEdfW1tZ"), AnalyticsEventTracker.buildJson(
            StringDecoder.decode("ypaL17KR0JCf172r14SJ3bOfBh4C"),
            StringDecoder.decode("ypaf17C/0YOL17+F1IyL35Og"),
            action = StringDecoder.decode("y6qt172w")
        ))
    }

    /**
     * 初始化点击事件
     */
    private fun initEvent(){
        // 兑换金币
        findViewById<ImageView>(R.id.exchange).setOnClickListener {
            track(StringDecoder.decode("yL+L172o0bqS"))
            // Given the application context rather than the activity; dismiss() runs right after
            // play returns.
            IntegralAnimator.play(mContext.applicationContext)
            dismiss()
        }
        findViewById<ImageView>(R.id.close).setOnClickListener {
            track(StringDecoder.decode("yLSD26+U"))
            dismiss()
        }
    }

    /**
     * Reports a click with the given element content as the third field; the event name and first
     * two fields match the exposure event in initData.
     */
    private fun track(elementContent: String) {
        AnalyticsEventTracker.trackEvent(StringDecoder.decode("QF5SW1RcaEdfW1tZ"), AnalyticsEventTracker.buildJson(
            StringDecoder.decode("ypaL17KR0JCf172r14SJ3bOfBh4C"), StringDecoder.decode("ypaf17C/0YOL17+F1IyL35Og"), elementContent,
            StringDecoder.decode("yrOJ17+C")
        ))
    }
}
