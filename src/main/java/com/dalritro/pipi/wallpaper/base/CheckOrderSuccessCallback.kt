/*
 * When invoked, reports success as onSuccess(0) on the given PayCallback, and does nothing if it
 * is null.
 */
package com.dalritro.pipi.wallpaper.base

import unnamed.PayCallback

internal class CheckOrderSuccessCallback(
    private val commonCallBack: PayCallback<Int, Int>?
) : () -> Unit {
    override fun invoke() {
        commonCallBack?.onSuccess(0)
    }
}
