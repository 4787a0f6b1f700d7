package com.dalritro.pipi.wallpaper.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.main.MainActivity

import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

class WidgetDetailActivity : BaseActivity() {


    override fun getLayoutId() = R.layout.activity_widget_detail

    //跳转参数
    var widgetType = 0
    var widgetTitle = ""

    //广播接收
    private val receiver = AppWidgetBroadcastReceiver()


    companion object {
        @JvmField
        val EXTRA_TYPE = StringDecoder.decode("")
        @JvmField
        val EXTRA_TITLE = StringDecoder.decode("")
        private val ACTION_PIN_WIDGET = StringDecoder.decode("")
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<LinearLayout>(R.id.llBackTitle).setOnClickListener { goMain() }
        findViewById<TextView>(R.id.tvSetWidget).setOnClickListener { onSetWidgetAction() }
    }

    /**
     * 设置小部件
     */
    private fun onSetWidgetAction() {
        addWidget()
    }

    override fun onCreate() {
        super.onCreate()
        widgetType = intent.getIntExtra(EXTRA_TYPE, 0)
        widgetTitle = intent.getStringExtra(EXTRA_TITLE) ?: StringDecoder.decode("")

        val filter = IntentFilter()
        filter.addAction(ACTION_PIN_WIDGET)
        registerReceiver(receiver, filter)
    }


    override fun onBackPressed() {
        goMain()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        widgetType = intent?.getIntExtra(EXTRA_TYPE, 0) ?: 0
        widgetTitle = intent?.getStringExtra(EXTRA_TITLE) ?: StringDecoder.decode("")
        initData()
    }


    override fun initData() {
        super.initData()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                label = widgetTitle
            )
        )


        findViewById<TextView>(R.id.tvTitle).text = widgetTitle
        updatePreviewImage()
        setupSpans()
    }

    private fun setupSpans() {
        SpanUtils.with(findViewById(R.id.tv2))
            .append(StringDecoder.decode(""))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode(""))
            .create()

        SpanUtils.with(findViewById(R.id.tv4))
            .append(StringDecoder.decode(""))
            .append(resources.getString(R.string.app_name))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .create()

    }

    /**
     * 更新预览图
     */
    private fun updatePreviewImage() {
        when (widgetType) {
            1 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_sim)
            }
            2 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x4_simple)
            }
            3 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_tech)
            }
            4 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x4_tech)
            }
            5 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_two_2)
            }
            6 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x4_two_1)
            }
            7 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_clock_1)
            }
            8 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_calander)
            }
            9 -> {
                findViewById<ImageView>(R.id.imgWidget).setImageResource(R.mipmap.x2_scan)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    /**
     * 返回首页
     */
    private fun goMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    class AppWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            ToastUtils.showShort(StringDecoder.decode(""))
            val widgetName = intent.getStringExtra(StringDecoder.decode("")).orEmpty()
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    widgetName
                )
            )

        }
    }

    private fun addWidget() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (RomUtils.isHuawei() || RomUtils.isOppo() || StringDecoder.decode("") == RomUtils.getRomInfo().name) {
                requestPinWidget()
            } else {
                openCourse()
            }
        } else {
            openCourse()
        }
    }

    private fun openCourse() {
        startActivity(Intent(this, WidgetCourseAct::class.java))
    }

    private fun requestPinWidget() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager = getSystemService(AppWidgetManager::class.java)

            val myProvider = when (widgetType) {
                1 -> AppWidget1::class.java
                2 -> AppWidget2::class.java
                3 -> AppWidget3::class.java
                4 -> AppWidget4::class.java
                5 -> AppWidget5::class.java
                6 -> AppWidget6::class.java
                7 -> AppWidget7::class.java
                8 -> AppWidget8::class.java
                9 -> AppWidget9::class.java
                else -> AppWidget1::class.java
            }

            val componentName = ComponentName(this, myProvider)
            var pendingIntent: PendingIntent? = null
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                val intent = Intent()
                intent.action = ACTION_PIN_WIDGET
                //携带挂件名称，判断添加成功的是哪个挂件，用来上报
                intent.putExtra(StringDecoder.decode(""), widgetTitle)
                pendingIntent = PendingIntent.getBroadcast(this, 20001, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            if (pendingIntent != null) {
                appWidgetManager.requestPinAppWidget(componentName, null, pendingIntent)
            }
        }
    }

}
