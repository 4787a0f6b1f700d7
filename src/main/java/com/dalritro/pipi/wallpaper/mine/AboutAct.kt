package com.dalritro.pipi.wallpaper.mine

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import unnamed.AppContextHolder
import unnamed.AppStateManager
import unnamed.IntentLauncher
import unnamed.ReportHelper
import unnamed.StringDecoder

class AboutAct : BaseActivity() {

    var clickCount = 0
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            clickCount = 0
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")
        val tvAboutVersionStr = StringDecoder.decode("") + AppUtils.getAppVersionName()
        findViewById<TextView>(R.id.tvAboutVersion).text = tvAboutVersionStr
        findViewById<TextView>(R.id.tvAboutName).text = getString(R.string.app_name)
    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<RelativeLayout>(R.id.rlAboutDisclaimer).setOnClickListener {
            val pageTitle = StringDecoder.decode("")
            val webViewActivityPageName = AppStateManager.getTitleText()
            val disclaimerUrl = StringDecoder.decode("") +
                    webViewActivityPageName +
                    StringDecoder.decode("") +
                    pageTitle +
                    StringDecoder.decode("")
            IntentLauncher.launchUrl(this, disclaimerUrl)
        }
        findViewById<RelativeLayout>(R.id.rlAboutUserAgreement).setOnClickListener {
            ReportHelper.reportTelemetry(this)
        }
        findViewById<RelativeLayout>(R.id.rlAboutPolicy).setOnClickListener {
            ReportHelper.reportChannel(this)
        }
        findViewById<ImageView>(R.id.imgAboutLogo).setOnClickListener {
            if (!AppContextHolder.isDebugMode()) {
                return@setOnClickListener
            }
            if (findViewById<TextView>(R.id.tvDevicesId).visibility == View.VISIBLE) return@setOnClickListener
            handler.removeCallbacksAndMessages(null)
            clickCount++
            handler.sendEmptyMessageDelayed(1024 * 4, 500)
        }
    }
}
