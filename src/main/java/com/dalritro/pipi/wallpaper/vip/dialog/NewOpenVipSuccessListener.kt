package com.dalritro.pipi.wallpaper.vip.dialog

import unnamed.PayResultListener

class NewOpenVipSuccessListener(private val callback: () -> Unit) : PayResultListener {
    override fun onSuccess(paySuccessBean: Any?) {
        callback.invoke()
    }
    override fun onFailed() {}
}
