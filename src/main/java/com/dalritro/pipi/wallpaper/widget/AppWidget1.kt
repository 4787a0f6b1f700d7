package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.blankj.utilcode.util.TimeUtils
import com.elvitor.cydtbz.R
import unnamed.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时钟 电池电量 手机存储添加到桌面
 */

class AppWidget1 : AppWidgetProvider() {

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
        }
    }

    /**
     * 工具类移除 Widget ID
     */
    override fun onDisabled(context: Context) {
        // 工具类移除 Widget ID
        MyAppWidgetHelper.instance.removeWidgetId(1)
    }

    /**
     * 添加到桌面
     */
    override fun onEnabled(context: Context) {
        // 工具类添加 Widget ID
        MyAppWidgetHelper.instance.addWidgetId(1)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // 更新 Widget
        appWidgetIds.forEach {
            updateWidget(context)
        }
    }

    companion object{
        @JvmField
        val ACTION_REFRESH = StringDecoder.decode("")

        /**
         * 更新 Widget
         */
        fun updateWidget(context: Context) {
            // 获取 RemoteViews
            val remoteViews = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget1)

            // 时间
            val currentDate = Date()
            val tvTimeContent = SimpleDateFormat(
                StringDecoder.decode(""), Locale.CHINA).format(
                currentDate
            )
            val tvDateContent = SimpleDateFormat(
                StringDecoder.decode(""), Locale.CHINA
            ).format(currentDate)
            val tvWeekContent = TimeUtils.getChineseWeek(currentDate)
            // 赋值
            remoteViews.setTextViewText(R.id.tvTime, tvTimeContent)
            remoteViews.setTextViewText(R.id.tvDate,
                tvDateContent + " " + tvWeekContent + " " + MyAppWidgetHelper.instance.getLunarDate()
            )

            val batteryLevel = MyAppWidgetHelper.instance.getBatteryLevel() // 获取电量
            remoteViews.setTextViewText(R.id.tvChargeNum, "${batteryLevel}%")
            remoteViews.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbCharge, 100, batteryLevel, false)

            remoteViews.setTextViewText(com.dalritro.pipi.wallpaper.R.id.tvStorageNum, MyAppWidgetHelper.instance.getAvailableStorage().toString())
            // 获取存储占比
            remoteViews.setProgressBar(com.dalritro.pipi.wallpaper.R.id.pbStorage, 100, MyAppWidgetHelper.instance.getStorageUsedPercent(), false)

            // 绑定点击事件
            bindClickIntent(context, remoteViews)

            // 更新 Widget
            AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, AppWidget1 :: class.java), remoteViews)
        }

        private fun bindClickIntent(context: Context, remoteViews: RemoteViews) {
            // 绑定点击事件
            MyAppWidgetHelper.instance.bindClickIntent(
                context,
                1,
                StringDecoder.decode(""),
                10001,
                remoteViews,
                R.id.rootView
            )
        }
    }

}
