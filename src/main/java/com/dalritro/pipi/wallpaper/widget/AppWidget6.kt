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

class AppWidget6:AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (element in appWidgetIds) {
            updateWidget(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (element in appWidgetIds) {
        }
    }

    override fun onEnabled(context: Context) {
        MyAppWidgetHelper.addWidgetId(6);
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(6)
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        super.onReceive(context, intent)

    }

    companion object {
        @JvmField
        val providerTag: String = StringDecoder.decode("")

        private fun setRootClickIntent(context: Context, views: RemoteViews) {
            val remark = StringDecoder.decode("")
            MyAppWidgetHelper.bindClickIntent(
                context,
                6,
                remark,
                10006,
                views,
                R.id.rootView
            )
        }
        fun updateWidget(context: Context) {
            val views = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget6)

            val now = Date()

            val timeFmt = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA)
            val timeStr = timeFmt.format(now)
            val dateFmt = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA)
            val dateStr = dateFmt.format(now)
            val weekStr = TimeUtils.getChineseWeek(now)

            views.setTextViewText(R.id.tvTime, timeStr)
            views.setTextViewText(R.id.tvDate, "$dateStr $weekStr")
            setRootClickIntent(context, views)

            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(
                ComponentName(context, AppWidget6::class.java),
                views
            )
        }
    }

}
