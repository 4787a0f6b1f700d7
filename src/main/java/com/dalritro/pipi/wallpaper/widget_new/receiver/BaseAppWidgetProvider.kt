package com.dalritro.pipi.wallpaper.widget_new.receiver

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager

import unnamed.Logger2
import unnamed.StringDecoder

/**
 * 小部件基类，自定义小部件需要实现这里的回调方法
 */
abstract class BaseAppWidgetProvider: AppWidgetProvider() {
    private val logTag = StringDecoder.decode("") + javaClass
    //返回布局ID
    abstract fun getLayoutId(): Int
    //返回布局rootId
    abstract fun getRootViewId(): Int
    //返回RootView的PendingIntent
    abstract fun getClickPendingIntent(context: Context, appWidgetId: Int): PendingIntent

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        Logger2.log(logTag, StringDecoder.decode(""))
        Logger2.log(logTag, StringDecoder.decode("") + appWidgetIds.joinToString(StringDecoder.decode("")))

        NewAppWidgetManager.removeWidgets(context, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        Logger2.log(logTag, StringDecoder.decode(""))
        Logger2.log(logTag, StringDecoder.decode(""))
        NewAppWidgetManager.onDisable(context)
    }

    override fun onEnabled(context: Context) {
        Logger2.log(logTag, StringDecoder.decode(""))
        Logger2.log(logTag, StringDecoder.decode(""))
        NewAppWidgetManager.onServiceStart(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context == null) {
            return
        }
        if (intent == null) {
            return
        }
        NewAppWidgetManager.dispatchIntent(context, intent)
    }

    override fun onRestored(
        context: Context?,
        oldWidgetIds: IntArray?,
        newWidgetIds: IntArray?
    ) {
        Logger2.log(logTag, StringDecoder.decode(""))
        Logger2.log(logTag, StringDecoder.decode("") + oldWidgetIds?.joinToString(StringDecoder.decode("")) + StringDecoder.decode("") + newWidgetIds?.joinToString(StringDecoder.decode("")))

        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }

    override fun onUpdate(context: Context?,
                          appWidgetManager: AppWidgetManager?,
                          appWidgetIds: IntArray?) {
        Logger2.log(logTag, StringDecoder.decode(""))
        Logger2.log(logTag, StringDecoder.decode("") + appWidgetIds?.joinToString(StringDecoder.decode("")))

        super.onUpdate(context, appWidgetManager, appWidgetIds)
        updateWidgets(context, appWidgetManager, appWidgetIds)
        if (context == null) {
            return
        }
        NewAppWidgetManager.onAppWidgetsUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * 刷新界面
     */
    private fun updateWidgets(
        context: Context?,
        manager: AppWidgetManager?,
        ids: IntArray?
    ) {
        if (context == null) {
            return
        }
        ids?.forEach {
            val remoteView = RemoteViews(context.packageName, getLayoutId())
            remoteView.setOnClickPendingIntent(R.id.rootView, getClickPendingIntent(context, it))
            manager?.updateAppWidget(it, remoteView)
        }
        Logger2.log(logTag, StringDecoder.decode("") + ids?.joinToString(separator = StringDecoder.decode("")) + StringDecoder.decode("") + manager)
    }
}
