/*
 * Shows a centred popup offering one VIP product with its price, its original price and a
 * 30-minute countdown. onCreate fills the prices, wires the close and open buttons, animates the
 * open button and starts a once-per-second timer. Each tick shows the remaining time and lowers it
 * by one second until it reaches zero, then hides the countdown. The close and open taps and each
 * showing log an analytics event, and onDismiss cancels the timer.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.content.Context
import android.view.View
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.dialog_retain_vip_layout.view.*
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

class RetainVipDialog(
    context: Context,
    var vipProductBean: VipProductBean,
    var closeCallback: ()->Unit,
    var openCallback: (bean: VipProductBean)->Unit,
) : BaseCenterPopupView(context) {

    var mContext: Context = context

    /**
     * Created on first use by startTime, so each dialog has one timer.
     */
    private val timer by lazy {
        Timer()
    }

    /**
     * Delay 0 and period 1000 ms, so the first tick shows the full 1,800,000 ms; after 1800 ticks
     * the value is 0 and the next tick hides the view.
     */
    private fun startTime() {
        timer.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, so view updates are handed to the main
                // thread.
                postToMain {
                    if (startTimeLong > 0) {
                        ttvTimer.setTime(startTimeLong)
                        startTimeLong -= 1000
                    } else {
                        ttvTimer.visibility = View.GONE
                    }
                }
            }
        }, 0, 1000)
    }

    // Remaining countdown time in milliseconds
    var startTimeLong = 30*60*1000L

    override fun onCreate() {
        super.onCreate()

        tvPrice.text = vipProductBean.showAmount

        val originPrice = StringDecoder.decode("yL+v1oOOPfWV") + vipProductBean.originAmount

        tvOriginPrice.text = originPrice

        // Close logs, runs closeCallback, then dismisses; open dismisses before passing the bean
        // to openCallback.
        imgClose.setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("XVBJbVZcQA=="),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("y6eA1KyW04yoAxsd"),
                    category = StringDecoder.decode("y72N1a2g0ouJ1Z+6"),
                    action = StringDecoder.decode("yLSD26+U0bu526eD"),
                    label = StringDecoder.decode("yrOJ17+C")
                )
            )
            closeCallback.invoke()
            dismiss()
        }
        imgOpen.setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("XVBJbVZcQA=="),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("y6eA1KyW04yoAxsd"),
                    category = StringDecoder.decode("y72N1a2g0ouJ1Z+6"),
                    action = StringDecoder.decode("ypq717WK0ouw27W3"),
                    label = StringDecoder.decode("yrOJ17+C")
                )
            )
            dismiss()
            openCallback.invoke(vipProductBean)
        }

        imgOpen.startBoomAnimation()

        startTime()

    }

    override fun onShow() {
        super.onShow()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("XVBJbVZcQA=="),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("y6eA1KyW04yoAxsd"),
                category = StringDecoder.decode("y72N1a2g0ouJ1Z+6"),
                action = StringDecoder.decode("y6qt172w")
            )
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cancelling stops the timer thread, and a cancelled Timer cannot be scheduled again.
        timer.cancel()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_retain_vip_layout
    }
}
