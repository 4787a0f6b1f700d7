/*
 * Shows a centered popup after a payment succeeds and logs its display and each button tap to
 * AnalyticsEventTracker. Event name and activity type start from decoded defaults, and init
 * overrides each one only when the EventHelper holds a non-empty value. The tvFinish text and the
 * close icon both pass 0 to callBack, so the caller cannot tell them apart. Each tap logs, then
 * calls back, then closes.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.AnalyticsEventTracker
import unnamed.ResultCallback
import unnamed.StringDecoder

class PaySuccessfulDialog(
    context: Context,
    var callBack: ResultCallback<Int>,
    var vipProductBean: VipProductBean?,
    var eventHelper: EventHelper?,
) : BaseCenterPopupView(context) {
    /**
     * This is the default event name. It is kept when the helper is null or its name is empty.
     */
    var eventName: String = StringDecoder.decode("XVBJ")
    var activityType: String = StringDecoder.decode("y6Wf1oOhBhkA")

    init {
        // isNullOrEmpty on the safe-call chain covers a missing helper and a blank value alike.
        if (!eventHelper?.eventName.isNullOrEmpty()) {
            this.eventName = eventHelper?.eventName.orEmpty()
        }
        if (!eventHelper?.activityType.isNullOrEmpty()) {
            this.activityType = eventHelper?.activityType.orEmpty()
        }
    }

    /**
     * The width cap leaves 32dp on each side. On a 720px screen at density 2, the cap is 720 − 128
     * = 592px.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    override fun getImplLayoutId(): Int = R.layout.dialog_pay_successful

    /**
     * This event also reports payScene info as source, and pay mode code falls back to 1 when no
     * pay mode is set.
     */
    override fun reportShowEvent() {
        super.reportShowEvent()
        AnalyticsEventTracker.trackEvent(eventName,
            AnalyticsEventTracker.buildJson(
                activityType,
                StringDecoder.decode("y6Wf1oOh0b+g17+y1IyL3pix"),
                action = StringDecoder.decode("y6qt172w"),
                label = vipProductBean?.showGoodsName.orEmpty(),
                screen = eventHelper?.bean?.execId.orEmpty(),
                source = eventHelper?.payScene?.info.orEmpty(),
                // pay mode code 1 is reported when no pay mode is known
                count = eventHelper?.payMode?.code ?: 1,
                extra1 = eventHelper?.fromPage.orEmpty())
        )
    }

    override fun initListeners() {
        super.initListeners()
        // The finish report sends fromPage as source and omits the product and exec id.
        findViewById<TextView>(R.id.tvFinish).setOnClickListener {
            AnalyticsEventTracker.trackEvent(eventName,
                AnalyticsEventTracker.buildJson(
                    activityType,
                    StringDecoder.decode("y6Wf1oOh0b+g17+y1IyL3pix"),
                    action = StringDecoder.decode("ypCe15aj"),
                    label = StringDecoder.decode("yrOJ17+C"),
                    count = eventHelper?.payMode?.code ?: 1,
                    source = eventHelper?.fromPage.orEmpty())
            )
            // The callback always returns 0 here, the same value as the close icon.
            callBack.call(0)
            closeDialog()
        }

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            AnalyticsEventTracker.trackEvent(eventName,
                AnalyticsEventTracker.buildJson(
                    activityType,
                    StringDecoder.decode("y6Wf1oOh0b+g17+y1IyL3pix"),
                    action = StringDecoder.decode("yLSD26+U"),
                    label = StringDecoder.decode("yrOJ17+C"),
                    screen = eventHelper?.fromPage.orEmpty())
            )
            // The callback again runs before closeDialog, so the caller is notified while the
            // dialog is still attached.
            callBack.call(0)
            closeDialog()
        }
    }
}
