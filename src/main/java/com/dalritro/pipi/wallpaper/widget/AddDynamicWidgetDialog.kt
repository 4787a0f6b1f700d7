package com.dalritro.pipi.wallpaper.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.StringDecoder

class AddDynamicWidgetDialog(var mContext: Context) : BaseCenterPopupView(mContext) {

    private fun onCloseClicked(view: View) = AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )).also{dismiss()}

    private fun onAddClicked(view: View) = AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )).also {
        dismiss()
        Widget4DynamicWallpaperManager.addWidgetByApp(mContext)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onCloseClicked(it)
        }
        findViewById<TextView>(R.id.tvAdd).setOnClickListener{
            onAddClicked(it)
        }
    }

    override fun onShow() {
        super.onShow()
        AppStateManager.saveLoginFlag()
        AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            action = StringDecoder.decode("")
        ))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_dynamic_widget
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32f)
    }

}
