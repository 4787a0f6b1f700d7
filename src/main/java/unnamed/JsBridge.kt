package unnamed

import android.webkit.JavascriptInterface

/** What a web page may ask of the app through JavaScript; each call goes to the listener. */
class JsBridge {
    private var listener: WebEventListener? = null

    fun setListener(listener: WebEventListener?) {
        this.listener = listener
    }

    @JavascriptInterface
    fun navigate() {
        listener?.onNavigate()
    }

    @JavascriptInterface
    fun launch() {
        listener?.onLaunch()
    }
}
