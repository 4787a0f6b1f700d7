/*
 * Adapts ResultCallback to an Int lambda: call casts the value to Number and forwards its
 * truncated int, so 1.9 becomes 1.
 */
package com.dalritro.pipi.wallpaper.base

import unnamed.ResultCallback

internal class ResultCodeCallback(private val onResult: (Int) -> Unit) : ResultCallback<Any> {
    override fun call(o: Any) {
        val result: Int = (o as Number).toInt()
        onResultCode(result)
    }

    fun onResultCode(result: Int) {
        onResult(result)
    }

}
