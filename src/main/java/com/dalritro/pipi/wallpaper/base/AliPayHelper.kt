package com.dalritro.pipi.wallpaper.base

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.BackgroundExecutor
import unnamed.MainThreadRunner

/**
 * Pays an order with the Alipay SDK for a VIP page. The SDK call blocks, so it runs off the main
 * thread; its result status goes back to PayManager on the main thread. product is the
 * auto-renewal product being bought, if any, and resultCallback is what the page does once paid.
 */
class AliPayHelper(private var activity: Activity) {
    var eventHelper: EventHelper? = null
    var product: VipProductBean? = null
    var resultCallback: (() -> Unit)? = null
    private var released = false

    /** Pays for the page the dialog is shown on; a null activity keeps the current one. */
    fun bindActivity(activity: Activity?) {
        if (activity != null) this.activity = activity
    }

    fun startPay(order: VipProductBean) {
        val payActivity = activity
        BackgroundExecutor.execute {
            val result = PayTask(payActivity).payV2(order.orderInfo.orEmpty(), true)
            MainThreadRunner.post {
                if (!released) PayManager.onAliPayResult(result?.get("resultStatus"))
            }
        }
    }

    /** The page is gone: a result that still arrives is dropped. */
    fun release() {
        released = true
    }
}
