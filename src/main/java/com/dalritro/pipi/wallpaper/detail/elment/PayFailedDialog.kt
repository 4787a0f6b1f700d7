/*
 * Shows a centered popup after a payment fails and reports its display and each button tap to
 * AnalyticsEventTracker. The init block settles the event name and activity type once, and every
 * later report uses them. The tvRetain text passes 1 to callBack and the close icon passes 0. Each
 * tap logs its event, then calls back, then closes the dialog.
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

class PayFailedDialog(
    context: Context,
    var callBack: ResultCallback<Int>,
    var vipProductBean: VipProductBean?,
    var eventHelper: EventHelper?,
) : BaseCenterPopupView(context) {
    /**
     * This is the default event name. init replaces it when the EventHelper supplies a non-empty
     * one.
     */
    var eventName: String = StringDecoder.decode("XVBJ")
    var activityType: String = StringDecoder.decode("y6Wf1oOhBhkA")

    init {
        // A null helper, a null name and an empty name all keep the default, so the helper can
        // never blank the field.
        if (!eventHelper?.eventName.isNullOrEmpty()) {
            this.eventName = eventHelper?.eventName.orEmpty()
        }
        if (!eventHelper?.activityType.isNullOrEmpty()) {
            this.activityType = eventHelper?.activityType.orEmpty()
        }
    }

    /**
     * For example, on a 1080px-wide screen at density 3, 64dp is 192px, so the width is capped at
     * 888px.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    override fun getImplLayoutId(): Int = R.layout.dialog_pay_failed

    /**
     * Missing product, exec id or page values are reported as empty strings rather than skipped.
     */
    override fun reportShowEvent() {
        super.reportShowEvent()
        AnalyticsEventTracker.trackEvent(eventName,
            AnalyticsEventTracker.buildJson(
                activityType,
                StringDecoder.decode("y6Wf1oOh0pOB2oGI1IyL3pix"),
                action = StringDecoder.decode("y6qt172w"),
                label = vipProductBean?.showGoodsName.orEmpty(),
                screen = eventHelper?.bean?.execId.orEmpty(),
                // pay mode code 1 is reported when no pay mode is known
                count = eventHelper?.payMode?.code ?: 1,
                type = eventHelper?.fromPage.orEmpty())
        )
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<TextView>(R.id.tvRetain).setOnClickListener {
            // Unlike the show event, this tap puts the product name in screen and the exec id in
            // source.
            AnalyticsEventTracker.trackEvent(eventName,
                AnalyticsEventTracker.buildJson(
                    activityType,
                    StringDecoder.decode("y6Wf1oOh0pOB2oGI1IyL3pix"),
                    action = StringDecoder.decode("xLa91K6J0aOf1o61"),
                    label = StringDecoder.decode("yrOJ17+C"),
                    screen = vipProductBean?.showGoodsName.orEmpty(),
                    source = eventHelper?.bean?.execId.orEmpty(),
                    count = eventHelper?.payMode?.code ?: 1,
                    extra1 = eventHelper?.fromPage.orEmpty())
            )
            // A result of 1 lets the caller tell this choice apart from the close icon's 0. The
            // callback runs before the dialog closes.
            callBack.call(1)
            closeDialog()
        }

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            AnalyticsEventTracker.trackEvent(eventName,
                AnalyticsEventTracker.buildJson(
                    activityType,
                    StringDecoder.decode("y6Wf1oOh0pOB2oGI1IyL3pix"),
                    action = StringDecoder.decode("yLSD26+U"),
                    label = StringDecoder.decode("yrOJ17+C"),
                    screen = eventHelper?.fromPage.orEmpty())
            )
            // The close report carries only fromPage, with no product or pay mode.
            callBack.call(0)
            closeDialog()
        }
    }
}
