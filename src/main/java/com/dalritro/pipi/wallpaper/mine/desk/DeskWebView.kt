package com.dalritro.pipi.wallpaper.mine.desk

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import com.dalritro.pipi.wallpaper.R
import kotlinx.android.synthetic.main.layout_wallpaper_web_view.view.*
import unnamed.AppContextHolder
import unnamed.JsBridge
import unnamed.SafeWebViewClient
import unnamed.StringDecoder
import unnamed.WebEventListener

class DeskWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var listener: WebEventListener? = null

    private val url = if (AppContextHolder.isDebug()) {
        StringDecoder.decode("")
    } else {
        StringDecoder.decode("")
    }

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        addView(
            LayoutInflater.from(context).inflate(R.layout.layout_wallpaper_web_view, null)
        )
    }

    private fun closeHostActivity() {
        (context as Activity).finish()
    }

    private fun WebSettings.applySettings() {
        // 设置启动Javascript
        setJavaScriptEnabled(true)
        // 尝试自动打开弹窗
        setJavaScriptCanOpenWindowsAutomatically(true)
        // 适配屏幕大小
        setUseWideViewPort(true)
        // 加载适屏模式
        setLoadWithOverviewMode(true)

        // 支持缩放
        setSupportZoom(true)
        // 支持内置缩放控件
        setBuiltInZoomControls(true)
        // 不显示缩放按钮
        setDisplayZoomControls(false)
        // 支持图片加载
        setLoadsImagesAutomatically(true)
        // 默认缓存模式
        cacheMode = WebSettings.LOAD_DEFAULT
        // 允许设置多窗口
        setSupportMultipleWindows(true)
    }

    fun setListener(eventListener: WebEventListener?) {
        listener = eventListener
        seahorseWebview.settings.applySettings()

        seahorseWebview.webViewClient = SafeWebViewClient()
        seahorseWebview.webChromeClient =
            object : WebChromeClient() {
                override fun onCreateWindow(
                    view: WebView?,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message?
                ): Boolean {
                    val newView = WebView(context).apply {
                        settings.applySettings()
                    }
                    newView.webChromeClient = this
                    (resultMsg!!.obj as WebView.WebViewTransport).webView = newView
                    resultMsg.sendToTarget()
                    return true
                }

                override fun onJsAlert(
                    view: WebView?,
                    url: String?,
                    message: String?,
                    result: JsResult?
                ): Boolean {
                    AlertDialog.Builder(view!!.context)
                        .setMessage(message)
                        .setCancelable(true)
                        .show()
                    result!!.confirm()

                    return true
                }
            }
        seahorseWebview.addJavascriptInterface(JsBridge().apply {
            setListener(eventListener)
        }, StringDecoder.decode(""))
        clNoNetRoot.setOnClickListener {
            clNoNetRoot.visibility = GONE
            seahorseWebview.loadUrl(url)
        }
        seahorseWebview.loadUrl(url)
    }

    fun handleBack(): Boolean {
        return if (seahorseWebview.canGoBack()) {
            clNoNetRoot.visibility = GONE
            seahorseWebview.goBack()
            true
        } else {
            false
        }
    }
}
