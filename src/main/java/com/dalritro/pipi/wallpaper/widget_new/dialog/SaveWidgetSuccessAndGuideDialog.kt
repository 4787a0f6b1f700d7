package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.widget_new.act.MyAppWidgetAct

import unnamed.AnalyticsEventTracker
import unnamed.DialogManager
import unnamed.StringDecoder
import unnamed.WidgetSaveParams

/**
 * 自定义小组件保存成功后引导设置为桌面小组件
 */
@SuppressLint("ViewConstructor")
class SaveWidgetSuccessAndGuideDialog(context: Context, private val params: WidgetSaveParams) : BaseCenterPopupView(context) {

    companion object GuideState {
        private var isGuideShown = false

        fun isShown(): Boolean {
            return isGuideShown
        }

        fun setShown(isShown: Boolean) {
            isGuideShown = isShown
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_save_widget_success_and_guide

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48F)

    override fun onCreate() {
        super.onCreate()
        SpanUtils.with(findViewById(R.id.tvMessage)).append(StringDecoder.decode("")).setForegroundColor(Color.parseColor(StringDecoder.decode(""))).append(StringDecoder.decode("")).setForegroundColor(Color.parseColor(StringDecoder.decode(""))).create()
        findViewById<TextView>(R.id.tvClose).setOnClickListener {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode(""),
                    category = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    label = StringDecoder.decode(""),
                    screen = params.widgetCode,
                    source = params.widgetName
                ))
            dismiss()
        }
        findViewById<TextView>(R.id.tvMessage).setOnClickListener {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode(""),
                    category = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    label = StringDecoder.decode(""),
                    screen = params.widgetCode,
                    source = params.widgetName
                ))
            DialogManager.showDialog(context)
        }
        findViewById<TextView>(R.id.tvCheck).setOnClickListener {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode(""),
                    category = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    label = StringDecoder.decode(""),
                    screen = params.widgetCode,
                    source = params.widgetName
                ))
            MyAppWidgetAct.start(context)
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        isGuideShown = true
    }

    override fun onDismiss() {
        super.onDismiss()
        isGuideShown = false
    }

}
