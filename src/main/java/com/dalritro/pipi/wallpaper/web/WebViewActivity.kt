package com.dalritro.pipi.wallpaper.web

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import unnamed.NetworkClient

/** A web page inside the app. */
class WebViewActivity : BaseActivity() {
    companion object {
        private const val EXTRA_URL = "web_url"

        fun open(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** The backend's page that shows how to set a ringtone. */
        fun guideUrl(): String = NetworkClient.url("web/ringtoneGuide")
    }

    override fun getLayoutId(): Int = R.layout.activity_web_view

    override fun initViews() {
        findViewById<WebView>(R.id.webView).apply {
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra(EXTRA_URL) ?: return)
        }
    }

    override fun bindClickListeners() {
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
    }
}
