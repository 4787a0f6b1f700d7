/*
 * A full-screen guide popup that sends an analytics event when shown and offers two exits: the
 * close button, or a tap on the image that opens HotSubjectWallpaperListAct. On dismissal it sends
 * a second event and notifies the close listener, but only if the image was not tapped. The
 * showAd4GuideDismiss flag carries that choice from the image click handler to onDismiss. It must
 * be cleared before dismiss() so the image path skips both the dismissal report and the callback.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct
import kotlinx.android.synthetic.main.guide_look_video_bell.view.closeView
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

class GuideVideoBellDialog(
    var mContext: Context,
    var callback: CloseListener? = null) : BaseFullScreenPopupView(mContext) {

    interface CloseListener {
        fun close()
    }

    /**
     * Starts true and is cleared only by the image tap, so a plain close or any other dismissal
     * still reports and calls back.
     */
    var showAd4GuideDismiss = true

    override fun onCreate() {
        super.onCreate()
        // 关闭按钮
        closeView.setOnClickListener {
            dismiss()
        }
        // Steps run in this order: report the tap, start the list activity, clear the flag, then
        // dismiss. Moving the flag change after dismiss() would let onDismiss report and call back
        // as well.
        findViewById<ImageView>(R.id.imgVideoBell).setOnClickListener {
            // 打开主题壁纸列表
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                    category = StringDecoder.decode("xZa225qo0oqZ26au1Iyn3ZaL"),
                    action = StringDecoder.decode("xZa225qo0oqZ26au1LWX3baU"),
                    label = StringDecoder.decode("yrOJ17+C")
                )
            )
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
            category = StringDecoder.decode("xZa225qo0oqZ26au1Iyn3ZaL"),
            action = StringDecoder.decode("y6qt172w")
        ))
    }

    /**
     * Runs on every dismissal, whether from the close button or from the image tap after the flag
     * was cleared.
     */
    override fun onDismiss() {
        super.onDismiss()
        // For example, pressing closeView leaves the flag true, so this branch sends the event and
        // invokes callback.
        if (showAd4GuideDismiss) {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                    category = StringDecoder.decode("xZa225qo0oqZ26au1Iyn3ZaL"),
                    action = StringDecoder.decode("yLSD26+U"),
                    label = StringDecoder.decode("yrOJ17+C")
                )
            )
            // A null callback skips the notification, while the analytics event above is still
            // sent.
            callback?.close()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.guide_look_video_bell
    }
}
