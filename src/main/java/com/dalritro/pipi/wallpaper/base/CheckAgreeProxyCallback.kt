/*
 * An Int callback for a rule prompt: result 1 ticks the agree checkbox and starts
 * PayManager.countdownTimer for PayArg, and any other result does nothing.
 */
package com.dalritro.pipi.wallpaper.base

import android.widget.CheckBox
import unnamed.PayArg

internal class CheckAgreeProxyCallback(
    private val cbAgree: CheckBox,
    private val payArg: PayArg
) : ((Int) -> Unit) {
    override fun invoke(result: Int) {
        if (result == 1) {
            // 同意订阅规则
            cbAgree.isChecked = true
            payArg.run {
                PayManager.countdownTimer(this)
            }
        }
    }
}
