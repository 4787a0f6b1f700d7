/*
 * Shows a centered popup with a new-user VIP offer taken from newPeopleVipBean.freeVipContent,
 * logs analytics events when it opens and when either button is tapped, and tells the optional
 * CloseCallback when it goes away. show refreshes VipInfoStore before handing off to the base
 * popup. onCreate fills the texts and wires both buttons. Each button only logs and dismisses, so
 * onDismiss is where callback.close runs.
 */
package com.dalritro.pipi.wallpaper.act.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.lxj.xpopup.core.BasePopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.act.NewPeopleVipBean
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder
import unnamed.VipInfoStore

class NewPeopleVipDialog constructor(
    var mContext: Context, var newPeopleVipBean: NewPeopleVipBean, var callback: CloseCallback? = null
) : BaseCenterPopupView(mContext) {

    interface CloseCallback {
        fun close()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_new_people_vip
    }

    /**
     * Caps the popup width at 296 dp, converted to pixels for the current screen density.
     */
    override fun getMaxWidth(): Int {
        return ConvertUtils.dp2px(296f)
    }

    override fun onCreate() {
        super.onCreate()
        AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(event_name = StringDecoder.decode("yJKx1YKBBhkA"), category = StringDecoder.decode("y6eA1oKD34KQ27WsZ3li"), action = StringDecoder.decode("y6qt172w")))
        // A null or empty giftDoc shows a decoded fallback string. The safe call sends a missing
        // freeVipContent down the same fallback branch.
        findViewById<TextView>(R.id.tvDoc).text = if (TextUtils.isEmpty(newPeopleVipBean.freeVipContent?.giftDoc)) StringDecoder.decode("xLGxZHFp04uq16S1") else newPeopleVipBean.freeVipContent?.giftDoc
        findViewById<TextView>(R.id.tvDes).text = newPeopleVipBean.freeVipContent?.title ?: ""
        // Each rule is followed by a newline, so rules "a" and "b" give "a\nb\n". If rulesDoc or
        // freeVipContent is null, tvHint keeps its layout text.
        newPeopleVipBean.freeVipContent?.rulesDoc?.let {
            var contentStr = ""
            it.forEach {
                contentStr += it + "\n"
            }
            findViewById<TextView>(R.id.tvHint).text = contentStr
        }
        // The confirm and close buttons differ only in the logged action. Neither calls the
        // callback directly, because dismiss leads to onDismiss.
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(event_name = StringDecoder.decode("yJKx1YKBBhkA"), category = StringDecoder.decode("y6eA1oKD34KQ27WsZ3li"), action = StringDecoder.decode("y7mh1aec3raj1o+r"), label = StringDecoder.decode("yrOJ17+C")))
            dismiss()
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"), AnalyticsEventTracker.buildJson(event_name = StringDecoder.decode("yJKx1YKBBhkA"), category = StringDecoder.decode("y6eA1oKD34KQ27WsZ3li"), action = StringDecoder.decode("yLSD26+U"), label = StringDecoder.decode("yrOJ17+C")))
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after every dismissal, whatever triggered it, so the caller is notified the same
        // way for confirm, the close icon or any other dismiss path.
        callback?.close()
    }

    override fun show(): BasePopupView {
        // The refresh is issued before super.show, so it starts before the popup is built.
        VipInfoStore.refresh()
        return super.show()
    }
}
