package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelSmartConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.XPanelSmartView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlphaApplier
import unnamed.AppWidgetOptions
import unnamed.BackgroundColorApplier
import unnamed.BaseWidgetProvider
import unnamed.DeviceStatusEvent
import unnamed.StringDecoder
import unnamed.WidgetHelper
import unnamed.WidgetInfo

class XPanelSmartAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : BaseWidgetProvider(appWidgetId, widgetInfo) {

    private var context: Context? = null
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetOptions: AppWidgetOptions,
        widgetInfo: WidgetInfo
    ) {
        this.context = context
        updateWidget()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        event.changeList.forEach {
            when (it) {
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("") -> {
                    updateWidget()
                }
            }
        }
    }

    private fun updateWidget() {
        val context = this.context ?: return
        val widgetView = LayoutInflater.from(context).inflate(R.layout.view_widget_xpanel_smart_42_1, null)

        val config = widgetInfo.getConfig(XPanelSmartConfig::class.java) ?: XPanelSmartConfig.createDefault()
        val defaultConfig = XPanelSmartConfig.createDefault()

        val bg = widgetView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.bg)
        BackgroundColorApplier.apply(context, bg, config.backgroundColor) {
            bg.setImageResource(defaultConfig.backgroundColor.resId)
        }
        AlphaApplier.apply(bg, config.alpha)

        val smartView = widgetView.findViewById<XPanelSmartView>(R.id.smartView)

        // 读取当前的设备状态
        val deviceStatusData = NewAppWidgetManager.getDeviceStatusData()

        smartView.setAvatar(config.avatar.customAvatarBean)
        smartView.setBattery(deviceStatusData.width)
        smartView.setText(config.text.text)

        if (config.textColor.disable) {
            smartView.setTextColor(defaultConfig.textColor.color)
        } else {
            smartView.setTextColor(config.textColor.color)
        }
        val remoteViews = createRemoteViews(context, R.layout.layout_widget_custom_remote_temple_42)
        val bitmap = WidgetHelper.captureWidget(widgetView, widgetInfo)
        remoteViews.setImageViewBitmap(com.elvitor.cydtbz.R.id.bg, bitmap)
        remoteViews.setOnClickPendingIntent(com.elvitor.cydtbz.R.id.rootView, createPendingIntent(context, appWidgetId))
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews)
    }
}
