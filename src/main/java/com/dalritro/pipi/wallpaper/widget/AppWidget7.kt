package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.blankj.utilcode.util.TimeUtils
import com.elvitor.cydtbz.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.StringDecoder

class AppWidget7:AppWidgetProvider() {

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {

    }

    override fun onEnabled(context: Context) {
        MyAppWidgetHelper.addWidgetId(7);
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(7)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (element in appWidgetIds) {
            updateWidget(context)
        }
    }

    companion object{
        @JvmField
        val providerTag: String = StringDecoder.decode("");

        private fun setRootClickIntent(context: Context, views: RemoteViews) {
            val remark = StringDecoder.decode("");
            MyAppWidgetHelper.bindClickIntent(context, 7, remark, 10007, views, R.id.rootView)
        }

        fun updateWidget(context: Context) {
            val views = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget7)
            val now = Date()
            val timeFmt = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA)
            val timeStr = timeFmt.format(now)
            val dateFmt = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA)
            val dateStr = dateFmt.format(now)
            val weekStr = TimeUtils.getChineseWeek(now) // 如 "星期五"
            views.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvAppWeightTime, timeStr)
            views.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvAppWeightDate, dateStr)
            views.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvAppWeightWeek, weekStr)
            views.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvAppWeightCalendar, MyAppWidgetHelper.getLunarDate())
            setRootClickIntent(context, views)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(
                ComponentName(context, AppWidget7::class.java),
                views
            )
        }
    }
}
