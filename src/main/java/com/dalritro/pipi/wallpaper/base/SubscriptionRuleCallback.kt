/*
 * For result 1, shows a SubscriptionRuleDialog wired to a SubscriptionRuleAgreedCallback on the
 * same PayArg, so agreeing in the dialog goes on to the countdown.
 */
package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.pay.dialog.SubscriptionRuleDialog
import com.lxj.xpopup.XPopup
import unnamed.PayArg
import unnamed.ResultCallback

internal class SubscriptionRuleCallback(private val payArg: PayArg) : ResultCallback<Any> {
    override fun call(o: Any) {
        val result: Int = (o as Number).toInt()
        showRuleDialog(result)
    }

    fun showRuleDialog(result: Int) {
        if (result == 1) {
            // 显示订阅规则弹层
            payArg.apply {
                val callback = SubscriptionRuleAgreedCallback(this)
                val customView = SubscriptionRuleDialog(this, callback)
                // With setCancelable(false), a back press or an outside tap does not dismiss the
                // popup.
                XPopup.Builder(mContext)
                    .setCancelable(false)
                    .asCustom(customView)
                    .show()
            }
        }
    }

}
