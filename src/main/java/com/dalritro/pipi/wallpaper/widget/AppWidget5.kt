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

class AppWidget5:AppWidgetProvider() {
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
        MyAppWidgetHelper.addWidgetId(5);
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(5)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    companion object{
        @JvmField
        val providerTag: String = StringDecoder.decode("");

        private fun setRootClickIntent(context: Context, views: RemoteViews) {
            val remark = StringDecoder.decode("");
            MyAppWidgetHelper.bindClickIntent(context, 5, remark, 10005, views, R.id.rootView)
        }

        fun updateWidget(context: Context) {
            val views = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget5)

            val now = Date()

            val timeFmt = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA)
            val timeStr = timeFmt.format(now)
            val dateFmt = SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA)
            val dateStr = dateFmt.format(now)
            val weekStr = TimeUtils.getChineseWeek(now)

            views.setTextViewText(R.id.tvTime, timeStr)

            val rightContent = "$dateStr $weekStr ${MyAppWidgetHelper.getLunarDate()}"
            views.setTextViewText(R.id.tvDate, rightContent)

            // 更新电池信息
            val batteryLevel = MyAppWidgetHelper.getBatteryLevel()
            views.setTextViewText(R.id.tvChargeNum, "${batteryLevel}%")
            views.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbCharge, 100, batteryLevel, false)

            // 更新存储信息
            val availableStorage = MyAppWidgetHelper.getAvailableStorage()
            views.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvStorageNum, availableStorage.toString())
            views.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbStorage, 100, MyAppWidgetHelper.getStorageUsedPercent(), false)

            // 设置整个Widget的点击事件
            setRootClickIntent(context, views)

            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(
                ComponentName(context, AppWidget5::class.java),
                views
            )
        }
    }
}
