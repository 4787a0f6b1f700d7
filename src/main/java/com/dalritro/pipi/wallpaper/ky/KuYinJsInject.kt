package com.dalritro.pipi.wallpaper.ky

import android.webkit.JavascriptInterface
import unnamed.KuYinJsListener

/** What the ringtone page calls in the app: it closes itself, or hands over its result. */
class KuYinJsInject {
    var listener: KuYinJsListener? = null

    @JavascriptInterface
    fun close() {
        listener?.close()
    }

    @JavascriptInterface
    fun onResult(result: String) {
        listener?.onResult(result)
    }
}
