/*
 * A bottom popup shows subscription rule text and holds its agree button disabled through a
 * per-second countdown before reporting the user's choice. The init block sets the countdown
 * length, and onCreate fills in the rule text and starts the countdown loop. The loop is formed by
 * mCountDownRunnable and refreshAgreeBtnUIState reposting each other on tvAgree. Close sends 0 to
 * resultCallback and agree sends 1, then each dismisses the popup. onDismiss drops any pending
 * tick.
 */
package com.dalritro.pipi.wallpaper.base.pay.dialog

import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.lxj.xpopup.core.BottomPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.android.synthetic.main.dialog_subscription_rule.view.*
import unnamed.AnalyticsEventTracker
import unnamed.AppContextHolder
import unnamed.PayPointTracker
import unnamed.PayArg
import unnamed.ResultCallback
import unnamed.StringDecoder

/** Decodes an encoded string constant. */
private fun String.dec(): String = StringDecoder.decode(this)

class SubscriptionRuleDialog(
    private val host: PayArg,
    private val resultCallback: ResultCallback<Int>
) : BottomPopupView(host.mContext) {
    // Seconds left before agree is enabled; 3 unless a non-null ad config replaces it with
    // alipayRemainTime.
    private var mCountDownTime = 3

    init {
        AdManager.adConfig?.apply {
            mCountDownTime = alipayRemainTime
        }
    }

    // One tick: decrement, then refresh, which reposts this runnable only while the count is still
    // above zero.
    private val mCountDownRunnable = Runnable {
        mCountDownTime--
        refreshAgreeBtnUIState()
    }

    public override fun getImplLayoutId(): Int = R.layout.dialog_subscription_rule

    public override fun onCreate() {
        super.onCreate()
        // A null or empty commodityAttention leaves the rule text empty; otherwise it is used as a
        // format string.
        tvRule.text = host.vipProductBean.commodityAttention.orEmpty().takeIf {
            it.isNotEmpty()
        }?.let {
            val prefix = SimpleDateFormat(
                "VEhJSxV0ehpUVhVleQpfVQ==".dec(),
                Locale.getDefault()
            ).run {
                val currentCal = Calendar.getInstance()
                val currentTime = TimeUtils.date2String(currentCal.time, this)
                val baseDay = host.vipProductBean.freeDay
                // freeDayType 2 adds hours and 3 adds minutes; any other value adds days. Example:
                // freeDay 7 with type 1 puts the expiry seven days after now.
                val timeUnitField = when (host.vipProductBean.freeDayType) {
                    2 -> Calendar.HOUR_OF_DAY
                    3 -> Calendar.MINUTE
                    else -> Calendar.DATE
                }
                currentCal.apply {
                    add(timeUnitField, baseDay)
                }
                val expireTime = TimeUtils.date2String(currentCal.time, this)
                // The attention text receives the current time as its first argument and the
                // expiry as its second, both rendered with the same pattern.
                String.format(it, currentTime, expireTime)
            }
            prefix
        }.orEmpty()
        ivClose.setOnClickListener { onCloseClicked(it) }
        tvAgree.setOnClickListener { onAgreeClicked(it) }
        // Starts the countdown once the views exist.
        refreshAgreeBtnUIState()
    }

    // Runs on every show, recording a pay point and an analytics event for the displayed product.
    public override fun onShow() {
        super.onShow()
        PayPointTracker.setFirstLaunchPoint(
            AppContextHolder.context,
            host.vipProductBean.showGoodsId,
            "yI2J1ZKu0Jae2puJ".dec(),
            "yICl1ZyD35mS262o2Ze23bGu".dec()
        )
        AnalyticsEventTracker.trackEvent(
            host.eventHelper?.eventName.orEmpty(),
            AnalyticsEventTracker.buildJson(
                host.eventHelper?.activityType.orEmpty(),
                "xZ6l1ayR35mS262o2Ze23bGu0oyL0oem".dec(),
                action = "y6qt172w".dec(),
                label = host.vipProductBean.showGoodsName.orEmpty()
            )
        )
    }

    public override fun onDismiss() {
        super.onDismiss()
        // Removes a pending tick so it cannot update the button after dismissal.
        tvAgree.removeCallbacks(mCountDownRunnable)
    }

    private fun onCloseClicked(v: View) {
        AnalyticsEventTracker.trackEvent(
            host.eventHelper?.eventName.orEmpty(),
            AnalyticsEventTracker.buildJson(
                host.eventHelper?.activityType.orEmpty(),
                "xZ6l1ayR35mS262o2Ze23bGu0oyL0oem".dec(),
                "yLSD26+U".dec(),
                "yrOJ17+C".dec(),
                host.vipProductBean.showGoodsName.orEmpty()
            )
        )
        // Result 0 marks close; it is delivered before the popup dismisses.
        resultCallback.run { call(0) }
        dismiss()
    }

    private fun refreshAgreeBtnUIState() {
        // Example: with a count of 3, the button shows 3 and is disabled, then shows 2 and 1 on
        // later ticks, and is enabled at 0. A configured value of 0 or less enables the button at
        // once.
        if (mCountDownTime > 0) {
            tvAgree.text = "xZ6H172x3q+12pqW2Z+n362f35e20KWo346w".dec() + "$mCountDownTime" + "Xt6Muw==".dec()
            tvAgree.postDelayed(mCountDownRunnable, 1000)
            tvAgree.isEnabled = false
        } else {
            tvAgree.text = "yKG81Ly20o6G1Y6K1ouf".dec()
            tvAgree.isEnabled = true
        }
    }

    // Reachable only once the countdown has enabled the button.
    private fun onAgreeClicked(v: View) {
        PayPointTracker.setFirstLaunchPoint(
            AppContextHolder.context,
            host.vipProductBean.showGoodsId,
            "yI2J1ZKu0Jae2puJ".dec(),
            "yrOJ17+C0qe81LGi17u70IyA0aSd0Zap".dec()
        )
        AnalyticsEventTracker.trackEvent(
            host.eventHelper?.eventName.orEmpty(),
            AnalyticsEventTracker.buildJson(
                host.eventHelper?.activityType.orEmpty(),
                "xZ6l1ayR35mS262o2Ze23bGu0oyL0oem".dec(),
                "yKG81Ly20o6G1Y6K1ouf".dec(),
                "yrOJ17+C".dec(),
                host.vipProductBean.showGoodsName.orEmpty()
            )
        )
        // Result 1 marks agreement.
        resultCallback.run { call(1) }
        dismiss()
    }
}
