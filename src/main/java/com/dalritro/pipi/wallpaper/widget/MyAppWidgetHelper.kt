package com.dalritro.pipi.wallpaper.widget

import android.app.Application
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.text.format.Formatter
import android.widget.RemoteViews
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.TimeZone
import unnamed.LunarCalendarUtils
import unnamed.SavedWidgetIds
import unnamed.StringDecoder

/**
 * 描述 ：小组件更新工具类
 *
 */
object MyAppWidgetHelper {
    private val prefsKey = StringDecoder.decode("")
    var contextRef: WeakReference<Context>? = null
    val instance: MyAppWidgetHelper get() = this

    fun init(app: Application) {
        contextRef = WeakReference(app)
        refreshAll()
    }

    private fun loadSavedIds(): SavedWidgetIds {
        val json = SPUtils.getInstance().getString(prefsKey)
        return if (TextUtils.isEmpty(json)) {
            SavedWidgetIds()
        } else {
            GsonUtils.fromJson(json, SavedWidgetIds::class.java)
        }
    }


    fun addWidgetId(appWidgetId: Int) {
        val widgetIds = loadSavedIds()
        widgetIds.getIds().add(appWidgetId)
        SPUtils.getInstance().put(prefsKey, GsonUtils.toJson(widgetIds))
        contextRef?.get()?.let { it.startService(Intent(it, WidgetDataService::class.java)) }
    }


    fun removeWidgetId(appWidgetId: Int) {
        val widgetIds = loadSavedIds()
        widgetIds.getIds().remove(appWidgetId)
        SPUtils.getInstance().put(prefsKey, GsonUtils.toJson(widgetIds))
    }



    fun bindClickIntent(
        context: Context,
        appWidgetId: Int,
        widgetTag: String,
        widgetIndex: Int,
        views: RemoteViews,
        viewId: Int
    ) {
        val intent = Intent(context, MyLauncherActivity::class.java).apply {
            putExtra(StringDecoder.decode(""), appWidgetId)
            putExtra(StringDecoder.decode(""), widgetTag)
        }
        val pendingIntent = PendingIntent.getActivity(
            context,
            widgetIndex,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        views.setOnClickPendingIntent(viewId, pendingIntent)
    }

    fun updateAppWidget(context: Context, appWidgetId: Int) {
        when (appWidgetId) {
            1 -> com.dalritro.pipi.wallpaper.widget.AppWidget1.updateWidget(context)
            2 -> com.dalritro.pipi.wallpaper.widget.AppWidget2.refresh(context)
            3 -> com.dalritro.pipi.wallpaper.widget.AppWidget3.refresh(context)
            4 -> com.dalritro.pipi.wallpaper.widget.AppWidget4.refresh(context)
            5 -> com.dalritro.pipi.wallpaper.widget.AppWidget5.updateWidget(context)
            6 -> com.dalritro.pipi.wallpaper.widget.AppWidget6.updateWidget(context)
            7 -> com.dalritro.pipi.wallpaper.widget.AppWidget7.updateWidget(context)
            8 -> com.dalritro.pipi.wallpaper.widget.AppWidget8.updateWidget(context)
            9 -> AppWidget9.refresh(context)
        }
    }

    fun notifyWidgetChanged(appWidgetId: Int) {
        contextRef?.get()?.let { updateAppWidget(it, appWidgetId) }
    }

    // Currently does nothing
    fun refreshAll() {
    }

    fun getBatteryLevel(): Int {
        return contextRef?.let { weakRef ->
            val batteryStatus = weakRef.get()?.registerReceiver(
                null,
                IntentFilter(StringDecoder.decode(""))
            )
            val level = batteryStatus?.getIntExtra(StringDecoder.decode(""), 0) ?: 0
            val scale = batteryStatus?.getIntExtra(StringDecoder.decode(""), 100)
                ?: 100
            (level * 100 / scale)
        } ?: 0
    }

    fun isBluetoothEnabled(): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        return bluetoothAdapter.isEnabled
    }

    fun isWifiEnabled(): Boolean {
        return NetworkUtils.getWifiEnabled()
    }

    fun isMobileDataAvailable(): Boolean {
        val simCardReady = PhoneUtils.isSimCardReady()
        val mobileDataEnabled = NetworkUtils.getMobileDataEnabled()
        return simCardReady && mobileDataEnabled
    }

    fun getLunarDate(): String {
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(StringDecoder.decode(""))
        }
        val solar = calendar.run {
            intArrayOf(
                get(Calendar.YEAR),
                get(Calendar.MONTH) + 1,
                get(Calendar.DAY_OF_MONTH)
            )
        }
        val (year, month, day) = LunarCalendarUtils.solarToLunar(solar[0], solar[1], solar[2])
        return StringDecoder.decode("") + LunarCalendarUtils.monthName(month, false) + LunarCalendarUtils.dayName(day)
    }

    fun getDaysRemainingInYear(): Int {
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(StringDecoder.decode(""))
        }
        val solar = calendar.run {
            intArrayOf(
                get(Calendar.YEAR),
                get(Calendar.MONTH) + 1,
                get(Calendar.DAY_OF_MONTH)
            )
        }
        val (year, month, day) = LunarCalendarUtils.solarToLunar(solar[0], solar[1], solar[2])
        return (LunarCalendarUtils.daysInLunarMonth(year, month) - day) +
                (month + 1..12).sumOf { LunarCalendarUtils.daysInLunarMonth(year, it) }
    }

    fun getStorageUsedPercent(): Int {
        return try {
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            val availableBlocks = stat.availableBlocksLong
            ((totalBlocks.toDouble() - availableBlocks) / totalBlocks * 100).toInt()
        } catch (e: Exception) {
            0
        }
    }

    fun getAvailableStorage(): String? {
        return try {
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            val bytesAvailable = stat.blockSizeLong * stat.availableBlocksLong
            android.text.format.Formatter.formatFileSize(contextRef?.get()!!, bytesAvailable)
        } catch (e: Exception) {
            ""
        }
    }

    fun getDeviceModel(): String {
        return DeviceUtils.getModel()
    }

    fun scheduleUpdates() {
        postToMain {
            contextRef?.get()?.let { context->
                Tag.log(StringDecoder.decode(""))
                (1..8).forEach { appWidgetId ->
                    updateAppWidget(context, appWidgetId)
                }
            }
        }
    }
}
