package com.dalritro.pipi.wallpaper.widget_new.act

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.main.MainActivity

import unnamed.StringDecoder
import unnamed.WidgetInfo

class WidgetTransitAct : Activity() {
    companion object {
        fun createIntent(context: Context, extraId: Int, info: WidgetInfo) : Intent {
            val intent = Intent(context, WidgetTransitAct::class.java)
            intent.putExtra(StringDecoder.decode(""), info.id)
            intent.putExtra(StringDecoder.decode(""), extraId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_null_icon)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        window.decorView.post {
            // Open the widget detail directly while the main screen is running, otherwise start the app from the launcher.
            if (MainActivity.isStarted()) {
                val extraType = intent.getIntExtra(StringDecoder.decode(""), -1)
                val extraId = intent.getIntExtra(StringDecoder.decode(""), -1)
                val detailIntent = Intent(this, WidgetDetailAct::class.java)
                detailIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                detailIntent.putExtra(StringDecoder.decode(""), extraType)
                detailIntent.putExtra(StringDecoder.decode(""), extraId)
                detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ActivityUtils.finishActivity(WidgetDetailAct::class.java,false)
                startActivity(detailIntent)
                overridePendingTransition(0, 0)
                finish()
            } else {
                val launcherIntent = Intent(this, MyLauncherActivity::class.java)
                launcherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(launcherIntent)
                overridePendingTransition(0, 0)
                finish()
            }
        }
    }
}
