package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.WidgetManager

/**
 * 所有小组件的基类
 */
abstract class BaseAppWidget : AppWidgetProvider() {

    /** 创建对应的WidgetBean */
    abstract fun createWidgetBean(appWidgetId: Int): WidgetBean


    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            WidgetManager.updateWidget(context, createWidgetBean(appWidgetId))
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            WidgetManager.deleteWidget(context, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {
        // 首次添加
        WidgetManager.onWidgetEnabled(context)

    }

    override fun onDisabled(context: Context) {
        //最后一个小组件被删除
    }

}
