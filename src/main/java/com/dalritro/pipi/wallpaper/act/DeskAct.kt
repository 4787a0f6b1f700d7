package com.dalritro.pipi.wallpaper.act

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.mine.desk.DeskWebView
import unnamed.EventNavigator
import unnamed.ReportHelper
import unnamed.WebEventListener

class DeskAct: BaseActivity() {

    override fun initView() {
        super.initView()
        val context = this
        findViewById<DeskWebView>(R.id.mWebView).post {
            findViewById<DeskWebView>(R.id.mWebView).setListener(object : WebEventListener {
                override fun onNavigate() {
                    EventNavigator.navigate(context, EventHelper())
                }

                override fun onLaunch() {
                    ReportHelper.reportLaunch(context)
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_desk
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, DeskAct::class.java))
        }
    }
}
