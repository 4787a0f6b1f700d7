package com.dalritro.pipi.wallpaper.widget

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import unnamed.AppContextHolder
import unnamed.JsInterface
import unnamed.StringDecoder

class WidgetCourseAct : BaseActivity() {

    var pagePath = StringDecoder.decode("")
    var debugBaseUrl = StringDecoder.decode("")
    var baseUrl = StringDecoder.decode("")
    var jsInterfaceName = StringDecoder.decode("")

    override fun getLayoutId(): Int = R.layout.activity_widget_course

    override fun onStartExtra() {
        super.onStartExtra()
    }

    override fun initViews() {
        super.initViews()

        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")

        setupWebView()
    }

    override fun loadPage() {
        super.loadPage()

        val pagePathReal = if (AppContextHolder.isDebug()){
            debugBaseUrl + pagePath
        }else{
            baseUrl + pagePath
        }
        findViewById<WebView>(R.id.mWebView).loadUrl(pagePathReal)
    }

    private fun setupWebView() {
        findViewById<WebView>(R.id.mWebView).apply {
            webChromeClient = WebChromeClient()
            WebView.setWebContentsDebuggingEnabled(AppContextHolder.isDebug())

            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                setAppCacheEnabled(true)
                domStorageEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                loadsImagesAutomatically = true
                cacheMode = WebSettings.LOAD_DEFAULT
                setSupportMultipleWindows(false)
            }

            addJavascriptInterface(JsInterface(), jsInterfaceName)
        }
    }

}
