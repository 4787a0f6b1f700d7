/*
 * A full-screen guide popup with the same flow as the video bell guide but its own layout, image
 * view and analytics category string. Showing it reports an event. Tapping imgSubject reports a
 * tap, opens HotSubjectWallpaperListAct and closes the popup quietly. Tapping the close view ends
 * in onDismiss, which reports the dismissal and calls the optional CloseListener. The only state
 * shared between the click handler and onDismiss is showAd4GuideDismiss.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct
import kotlinx.android.synthetic.main.guide_look_hot_subject.view.closeView
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

class GuideWallpaperSubjectDialog(
    var mContext: Context,
    var callback: CloseListener? = null) : BaseFullScreenPopupView(mContext) {

    interface CloseListener {
        fun close()
    }

    /**
     * Decides in onDismiss whether the dismissal event and callback fire. It is true unless the
     * subject image was tapped.
     */
    var showAd4GuideDismiss = true

    override fun onCreate() {
        super.onCreate()
        // 关闭按钮
        closeView.setOnClickListener {
            dismiss()
        }
        // The flag must be set to false before dismiss(), because onDismiss reads it. Otherwise
        // the user who went to the list would also be treated as having closed the guide.
        findViewById<ImageView>(R.id.imgSubject).setOnClickListener {
            // 打开主题壁纸列表
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                    category = StringDecoder.decode("yJKx1YKB04+j25e11Iyn3ZaL"),
                    action = StringDecoder.decode("yJKx1YKB04+j25e11LWX3baU"),
                    label = StringDecoder.decode("yrOJ17+C")
                ))
            mContext.startActivity(Intent(mContext, HotSubjectWallpaperListAct::class.java))

            // 已跳转到列表页，关闭时不再上报和回调
            showAd4GuideDismiss = false
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(
            event_name = StringDecoder.decode("yJKx1YKBBhkA"),
            category = StringDecoder.decode("yJKx1YKB04+j25e11Iyn3ZaL"),
            action = StringDecoder.decode("y6qt172w")
        ))
    }

    /**
     * Each dismissal path arrives here after super.onDismiss(), so the flag holds whatever the
     * click handlers left in it.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (showAd4GuideDismiss) {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                    category = StringDecoder.decode("yJKx1YKB04+j25e11Iyn3ZaL"),
                    action = StringDecoder.decode("yLSD26+U"),
                    label = StringDecoder.decode("yrOJ17+C")
                ))
            // Called only on the non-navigation path. If callback is null, nothing beyond the
            // analytics event happens.
            callback?.close()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.guide_look_hot_subject
    }
}
