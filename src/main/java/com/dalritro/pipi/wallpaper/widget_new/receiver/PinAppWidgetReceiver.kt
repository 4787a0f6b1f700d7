package com.dalritro.pipi.wallpaper.widget_new.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager

import org.greenrobot.eventbus.EventBus

import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.WidgetEvent

/**
 * 小部件置入结果的广播接收
 */
class PinAppWidgetReceiver: BroadcastReceiver() {
    companion object {
        // 小部件自动置入后的广播
        @JvmField
        val ACTION_PIN_WIDGET =
            StringDecoder.decode("")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) {
            return
        }
        if (intent == null) {
            return
        }
        if (intent.action != ACTION_PIN_WIDGET) {
            return
        }
        val appWidgetId = intent.getIntExtra(StringDecoder.decode(""), -1)
        val widgetInfoId = intent.getIntExtra(StringDecoder.decode(""), -1)
        if (appWidgetId == -1 || widgetInfoId == -1) {
            //onPin的IDs不完整
            return
        }
        Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""))
        Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + appWidgetId + StringDecoder.decode("") + widgetInfoId)

        NewAppWidgetManager.saveWidgetRecord(widgetInfoId, appWidgetId)
        ToastUtils.showShort(StringDecoder.decode(""))
        //通知界面更新
        EventBus.getDefault().post(WidgetEvent(widgetInfoId, appWidgetId))
    }
}
