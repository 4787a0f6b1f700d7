/*
 * A ResultCallback that converts the value to Int but ignores it, so onDone runs for every result,
 * 0 and 1 alike.
 */
package com.dalritro.pipi.wallpaper.base

import unnamed.ResultCallback

internal class ResultCodeNotifyCallback(private val onDone: () -> Unit) : ResultCallback<Any> {
    override fun call(o: Any) {
        val result: Int = (o as Number).toInt()
        onResultCode(result)
    }

    fun onResultCode(result: Int) {
        onDone()
    }
}
