package com.dalritro.pipi.wallpaper.widget_new

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.ArrayMap

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.WidgetService
import com.dalritro.pipi.wallpaper.widget_new.db.AppWidgetDatabase
import com.dalritro.pipi.wallpaper.widget_new.monitor.DeviceStatusMonitor
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget12Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget21Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget22Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget42Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget44Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget46Provider
import com.dalritro.pipi.wallpaper.widget_new.receiver.PinAppWidgetReceiver
import com.dalritro.pipi.wallpaper.widget_new.step.StepService
import com.dalritro.pipi.wallpaper.widget_new.utils.distinctUntilChanged
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsManager

import unnamed.BaseWidgetProvider
import unnamed.DefaultWidgetAdapter
import unnamed.Logger2
import unnamed.StorageStatus
import unnamed.StringDecoder
import unnamed.AppWidgetOptions
import unnamed.WidgetInfo

object NewAppWidgetManager {

    private val tag = StringDecoder.decode("")
    private var initialized = false
    private val widgetHandlers = ArrayMap<Int, BaseWidgetProvider>()
    private val widgetObservers = androidx.collection.ArrayMap<Int, ObserverBinding>()

    private fun updateAppWidget(context: Context, manager: AppWidgetManager, appWidgetId: Int) {
        val db = AppWidgetDatabase.getInstance()
        val widgetHost = db.widgetDao.findById(appWidgetId) ?: return
        val widgetInfo = db.widgetConfigDao.findById(widgetHost.id) ?: return
        val handler = widgetHandlers.getOrPut(appWidgetId) {
            BaseWidgetProvider.Factory.create(context, widgetHost, widgetInfo).also {
                it.start()
            }
        }
        Tag.logDefaultTag(StringDecoder.decode("") + handler, tag)
        handler.update(context, manager, widgetHost, widgetInfo)
    }

    data class ObserverBinding(
        val liveData: LiveData<AppWidgetOptions?>,
        val observer: Observer<AppWidgetOptions?>
    ) {
        fun unregisterObserver() {
            liveData.removeObserver(observer)
        }

        fun registerObserver() {
            liveData.observeForever(observer)
        }
    }

    private fun listenDesktopAppWidget(context: Context, manager: AppWidgetManager, appWidgetId: Int) {
        var binding = widgetObservers[appWidgetId]
        binding?.unregisterObserver()
        widgetObservers.remove(appWidgetId)
        val liveData = AppWidgetDatabase.getInstance().widgetDao.observeById(appWidgetId).distinctUntilChanged()
        val observer: Observer<AppWidgetOptions?> = Observer {
            it ?: run {
                Logger2.log(tag, StringDecoder.decode(""))
                Logger2.log(tag, StringDecoder.decode("")
                        + appWidgetId + StringDecoder.decode("") + binding)
                return@Observer
            }

            Logger2.log(tag, StringDecoder.decode(""))
            Logger2.log(tag, StringDecoder.decode("")
                    + it.widgetId + StringDecoder.decode("")
                    + appWidgetId + StringDecoder.decode("") + binding)
            if (it.widgetId == appWidgetId) {
                NewAppWidgetManager.updateAppWidget(context, manager, appWidgetId)
            }
        }
        binding = ObserverBinding(liveData, observer)
        Logger2.log(tag, StringDecoder.decode(""))
        Logger2.log(tag, StringDecoder.decode("")
                + appWidgetId + StringDecoder.decode("") + binding)
        binding.registerObserver()
        widgetObservers[appWidgetId] = binding
    }

    fun loadWidgetsInBackground(context: Context) {
        ThreadUtils.executeByIo(object : ThreadUtils.Task<List<AppWidgetOptions>>() {
            override fun doInBackground(): List<AppWidgetOptions> {

                val types = listOf(
                    WidgetType.Super_QuasiObject_46.code,
                    WidgetType.Super_Gossip_46.code
                )
                val widgetInfos = AppWidgetDatabase.getInstance().widgetConfigDao.getInfosByCodes(types)
                return AppWidgetDatabase.getInstance().widgetDao.findByIds(widgetInfos.map { it.id })
            }

            override fun onSuccess(result: List<AppWidgetOptions>?) {
                result ?: return

                val manager = AppWidgetManager.getInstance(context)
                result.forEach {
                    widgetHandlers[it.widgetId] ?: return@forEach
                    updateAppWidget(context, manager, it.widgetId)
                }
            }

            override fun onCancel() {
            }

            override fun onFail(t: Throwable?) {
            }
        })
    }

    fun isSupported(): Boolean = true

    fun onAppWidgetsUpdate(context: Context?, manager: AppWidgetManager?, appWidgetIds: IntArray?) {
        if (context == null) return
        if (manager == null) return

        appWidgetIds?.forEach { id ->
            listenDesktopAppWidget(context, manager, id)
        }
        startServices(context)
    }

    private fun refreshDefaultAppWidget(context: Context, providerClassName: String, hosts: List<AppWidgetOptions>, appWidgetIds: IntArray) {
        val manager = AppWidgetManager.getInstance(context)

        val hostsById = hosts.associateBy { it.widgetId }
        val newAppWidgets = appWidgetIds.filter { hostsById[it] == null }

        Logger2.log(tag, StringDecoder.decode("")
                + providerClassName + StringDecoder.decode("")
                + newAppWidgets.asSequence().map { it }.joinToString(StringDecoder.decode("")))

        val widgetInfo = WidgetInfo(
                name = providerClassName // provider 的名字
        )
        val now = System.currentTimeMillis()
        val app2 = newAppWidgets.iterator()
        while (app2.hasNext()) {
            val id = app2.next()
            val host = AppWidgetOptions(id = widgetInfo.id, widgetId = id, timestamp = now)

            listenDesktopAppWidget(context, manager, host.widgetId)

            val handler = DefaultWidgetAdapter(id, widgetInfo)

            handler.start()
            handler.update(context, manager, host, widgetInfo)
            handler.stop()
        }
    }

    fun initial(context: Context) {
        if (initialized) {
            return
        }
        deviceStatusMonitor.registerDeviceMonitor(context)

        val manager = AppWidgetManager.getInstance(context)
        val hosts = AppWidgetDatabase.getInstance().widgetDao.getAll()
        Logger2.log(tag, StringDecoder.decode(""))
        Logger2.log(tag, StringDecoder.decode("")
                + hosts.asSequence().map { it.widgetId }.joinToString(StringDecoder.decode("")))
        val list01: MutableList<Int> = ArrayList()
        val groupedIds = mapOf(
            AppWidget12Provider::class.java to manager.getAppWidgetIds(ComponentName(context, AppWidget12Provider::class.java)),
            AppWidget21Provider::class.java to manager.getAppWidgetIds(ComponentName(context, AppWidget21Provider::class.java)),
            AppWidget22Provider::class.java to manager.getAppWidgetIds(ComponentName(context, AppWidget22Provider::class.java)),
            AppWidget42Provider::class.java to manager.getAppWidgetIds(ComponentName(context, AppWidget42Provider::class.java)),
            AppWidget44Provider::class.java to manager.getAppWidgetIds(ComponentName(context, AppWidget44Provider::class.java)),
            AppWidget46Provider::class.java to manager.getAppWidgetIds(ComponentName(context, AppWidget46Provider::class.java)),
        )
        for (providerClass in groupedIds.keys) {
            val ids = groupedIds[providerClass] ?: continue
            list01.addAll(ids.toList())
        }
        Logger2.log(tag, StringDecoder.decode(""))
        Logger2.log(tag, StringDecoder.decode("")
                + list01.joinToString(StringDecoder.decode("")))
        val diffHosts = ArrayList<AppWidgetOptions>()
        for (host in hosts) {
            val contains = list01.contains(host.widgetId)
            if (!contains) {
                diffHosts.add(host)
            }
        }
        for (host in diffHosts) {
            AppWidgetDatabase.getInstance().widgetDao.delete(host)
        }
        Logger2.log(tag, StringDecoder.decode("")
                + diffHosts.asSequence().map { it.widgetId }.joinToString(StringDecoder.decode("")))

        val allHosts = AppWidgetDatabase.getInstance().widgetDao.getAll()

        for (host in allHosts) {
            listenDesktopAppWidget(context, manager, host.widgetId)
            updateAppWidget(context, manager, host.widgetId)
        }

        // 为存储中没有记录的桌面小组件刷新默认内容
        for (providerClass in groupedIds.keys) {
            val ids = groupedIds[providerClass] ?: continue

            val provider = when (providerClass) {
                AppWidget12Provider::class.java -> StringDecoder.decode("")
                AppWidget21Provider::class.java -> StringDecoder.decode("")
                AppWidget22Provider::class.java -> StringDecoder.decode("")
                AppWidget42Provider::class.java -> StringDecoder.decode("")
                AppWidget44Provider::class.java -> StringDecoder.decode("")
                else -> ""
            }

            if (provider.isEmpty()) {
                continue
            }
            refreshDefaultAppWidget(context, provider, allHosts, ids)
        }

        AirpodsManager.getInstance().startServiceIfEnabled()
        startStepService(context)
        initialized = true
    }

    fun getDeviceStatusData(): StorageStatus {
        return deviceStatusMonitor.getStorageStatus()
    }

    @JvmStatic
    fun refreshDeviceStatus() {
        deviceStatusMonitor.updateFlashMode()
    }

    private val deviceStatusMonitor: DeviceStatusMonitor by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        DeviceStatusMonitor()
    }

    fun dispatchIntent(context: Context, intent: Intent) {
        val appWidgetId = intent.getIntExtra(StringDecoder.decode(""), AppWidgetManager.INVALID_APPWIDGET_ID)
        val handler = widgetHandlers[appWidgetId] ?: return

        handler.dispatchReceive(context, intent)
    }

    fun addWidget(context: Context, info: WidgetInfo, appWidgetId: Int): Boolean {
        saveWidgetRecord(info.id, appWidgetId)
        return true
    }

    fun saveWidgetRecord(infoId: Int, appWidgetId: Int) {
        AppWidgetDatabase.getInstance().widgetConfigDao.findById(infoId) ?: return
        val host = AppWidgetOptions(id = infoId, widgetId = appWidgetId, timestamp = System.currentTimeMillis())
        AppWidgetDatabase.getInstance().widgetDao.insert(host)
    }

    fun requestPinWidget(context: Context, info: WidgetInfo): Boolean {
        val appWidgetManager = AppWidgetManager.getInstance(MainApplication.getCurrentApplication())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!appWidgetManager.isRequestPinAppWidgetSupported) {
                return false
            }
            val providerClass = when (info.code) {
                StringDecoder.decode("") -> AppWidget42Provider::class.java
                StringDecoder.decode("") -> AppWidget44Provider::class.java
                StringDecoder.decode("") -> AppWidget46Provider::class.java
                StringDecoder.decode("") -> AppWidget21Provider::class.java
                StringDecoder.decode("") -> AppWidget12Provider::class.java
                else -> AppWidget22Provider::class.java
            }.let {
                ComponentName(context, it)
            }
            val target = Intent(context, PinAppWidgetReceiver::class.java).apply {
                putExtra(StringDecoder.decode(""), info.name)
                putExtra(StringDecoder.decode(""), info.id)
                action = StringDecoder.decode("")
            }
            appWidgetManager.requestPinAppWidget(providerClass, null, PendingIntent.getBroadcast(context, 20000, target, PendingIntent.FLAG_UPDATE_CURRENT))
            return true
        }
        return false
    }

    fun refreshWidgetOfType(
            context: Context,
            code: String,
            appWidgetId: Int,
            widgetId: Int
    ) {
        val shouldRefresh = listOf(
                WidgetType.Creativity_Fan1_22.code,
                WidgetType.Creativity_Fan2_22.code,
                WidgetType.Creativity_Fan3_22.code,
                WidgetType.Creativity_Record1_22.code,
                WidgetType.XPanel_Dial_Macaron.code,
                WidgetType.XPanel_Dial_Taikongren.code,
                WidgetType.Picture_Shake_Avatar_22.code,
                WidgetType.Picture_Scroll_42.code,
                WidgetType.XPanel_Dial_Vintage.code,
                WidgetType.XPanel_Dial_Broken_Screen.code,
        ).any { it == code }
        if (!shouldRefresh) return

        widgetHandlers[appWidgetId] ?: return

        val manager = AppWidgetManager.getInstance(context)
        updateAppWidget(context, manager, appWidgetId)
    }

    private fun startStepService(context: Context) {
        try {
            val stepService = Intent(context, StepService::class.java)
            context.startService(stepService)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startServices(context: Context) {
        try {
            context.startService(Intent(context, WidgetService::class.java))
            startStepService(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onServiceStart(context: Context) {
        startServices(context)
    }

    fun removeWidgets(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach {
            val host = AppWidgetDatabase.getInstance().widgetDao.findById(it) ?: return@forEach
            AppWidgetDatabase.getInstance().widgetDao.delete(host)

            widgetObservers.remove(it)?.unregisterObserver()
            widgetHandlers.remove(it)?.stop()
        }
        if (AppWidgetDatabase.getInstance().widgetDao.getAll().isEmpty()) {
            stopServices(context)
        }
    }

    private fun stopServices(context: Context) {
        context.stopService(Intent(context, WidgetService::class.java))
        context.stopService(Intent(context, StepService::class.java))
    }

    fun onDisable(context: Context) {
    }
}
