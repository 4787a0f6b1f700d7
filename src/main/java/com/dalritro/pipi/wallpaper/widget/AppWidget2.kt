package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import com.blankj.utilcode.util.TimeUtils
import com.dalritro.pipi.wallpaper.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The simple clock widget in its large size (preview `x4_simple`): the clock, the date with the lunar day,
 * the battery level and the free storage, like [AppWidget1].
 */
class AppWidget2 : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        MyAppWidgetHelper.addWidgetId(2)
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(2)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        refresh(context)
    }

    companion object {
        fun refresh(context: Context) {
            updateClockWidget(context, 2, R.layout.app_widget2, AppWidget2::class.java)
        }
    }
}

/** Fills [layout] with the clock, date, lunar day, battery and storage and shows it in every widget of [provider]. */
internal fun updateClockWidget(context: Context, index: Int, layout: Int, provider: Class<*>) {
    val views = RemoteViews(context.packageName, layout)
    val now = Date()
    views.setTextViewText(R.id.tvTime, SimpleDateFormat("HH:mm", Locale.CHINA).format(now))
    views.setTextViewText(
        R.id.tvDate,
        SimpleDateFormat("MM月dd日", Locale.CHINA).format(now) + " " + TimeUtils.getChineseWeek(now) + " " +
            MyAppWidgetHelper.getLunarDate()
    )
    val batteryLevel = MyAppWidgetHelper.getBatteryLevel()
    views.setTextViewText(R.id.tvChargeNum, "$batteryLevel%")
    views.setProgressBar(R.id.pbCharge, 100, batteryLevel, false)
    views.setTextViewText(R.id.tvStorageNum, MyAppWidgetHelper.getAvailableStorage().toString())
    views.setProgressBar(R.id.pbStorage, 100, MyAppWidgetHelper.getStorageUsedPercent(), false)
    MyAppWidgetHelper.bindClickIntent(context, index, provider.simpleName, 10000 + index, views, R.id.rootView)
    AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, provider), views)
}
