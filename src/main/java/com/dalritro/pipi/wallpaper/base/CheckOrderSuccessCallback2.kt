/*
 * When invoked, calls onSuccess(0) on the optional PayCallback, and a null callback makes the call
 * a no-op.
 */
package com.dalritro.pipi.wallpaper.base

import unnamed.PayCallback

internal class CheckOrderSuccessCallback2(
    private val commonCallBack: PayCallback<Int, Int>?
) : () -> Unit {
    override fun invoke() {
        commonCallBack?.onSuccess(0)
    }
}
