/*
 * Reacts to the result of the subscription-rule dialog: the value is read as a Number, and only 1
 * starts PayManager.countdownTimer for the PayArg.
 */
package com.dalritro.pipi.wallpaper.base

import unnamed.PayArg
import unnamed.ResultCallback

internal class SubscriptionRuleAgreedCallback(private val payArg: PayArg) : ResultCallback<Any> {
    override fun call(o: Any) {
        val result: Int = (o as Number).toInt()
        onAgreed(result)
    }

    fun onAgreed(result: Int) {
        if (result == 1) {
            // 同意订阅规则
            payArg.run {
                PayManager.countdownTimer(this)
            }
        }
    }
}
