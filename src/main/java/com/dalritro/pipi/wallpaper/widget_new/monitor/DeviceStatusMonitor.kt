package com.dalritro.pipi.wallpaper.widget_new.monitor

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log

import com.dalritro.pipi.wallpaper.MainApplication

import org.greenrobot.eventbus.EventBus

import unnamed.DeviceStatusEvent
import unnamed.StorageStatus
import unnamed.StringDecoder

class DeviceStatusMonitor {

    companion object {
        @JvmField
        val KEY_STORAGE_STATUS_STORAGE_UPDATE =
            StringDecoder.decode("")
        @JvmField
        val KEY_BATTERY_STATUS_STORAGE_UPDATE =
            StringDecoder.decode("")
        @JvmField
        val KEY_BRIGHTNESS_STATUS_EVENT_UPDATE =
            StringDecoder.decode("")
        @JvmField
        val KEY_WIFI_STATUS_EVENT_UPDATE =
            StringDecoder.decode("")
        @JvmField
        val KEY_DATA_SWITCH_STATUS_EVENT_UPDATE =
            StringDecoder.decode("")
        @JvmField
        val KEY_BLUETOOTH_STATUS_EVENT_UPDATE =
            StringDecoder.decode("")
        @JvmField
        val KEY_TIME_STATUS_EVENT_UPDATE =
            StringDecoder.decode("")
        @JvmField
        val KEY_DATE_STATUS_EVENT_UPDATE =
            StringDecoder.decode("")
        @JvmField
        val KEY_FLASHLIGHT_STATUS_EVENT_UPDATE =
            StringDecoder.decode("")
    }


    private var storageStatus = StorageStatus()
    private val statusUpdateSet = hashSetOf<String>()

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val runnable by lazy {
        Runnable {
            val list = arrayListOf<String>().also {
                it.addAll(statusUpdateSet)
            }

            statusUpdateSet.clear()
            EventBus.getDefault().post(DeviceStatusEvent(list))
        }
    }

    private val timeChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context ?: return
            intent ?: return

            when (intent.action) {
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("") ->
                    postDelayedUpdateEvent(KEY_TIME_STATUS_EVENT_UPDATE)
                StringDecoder.decode("") ->
                    postDelayedUpdateEvent(KEY_DATE_STATUS_EVENT_UPDATE)
            }
        }

        fun registerTimeChangeReceiver(context: Context) {
            context.registerReceiver(this, IntentFilter().apply {
                addAction(StringDecoder.decode(""))
                addAction(StringDecoder.decode(""))
                addAction(StringDecoder.decode(""))
                addAction(StringDecoder.decode(""))
            })
        }
    }

    private val batteryChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context ?: return
            intent ?: return
            val action = intent.action
            if (action == StringDecoder.decode("")) {
                val level =
                    intent.getIntExtra(StringDecoder.decode(""), 0) * 100 /
                            intent.getIntExtra(StringDecoder.decode(""), 0)
                storageStatus.refreshStorage(level)

                //通知
                postDelayedUpdateEvent(KEY_BATTERY_STATUS_STORAGE_UPDATE)
            } else
                Log.d(StringDecoder.decode(""), "${intent.action}")
        }

        fun registerBatteryMonitor(context: Context) {
            val powerManager =
                context.getSystemService(StringDecoder.decode("")) as BatteryManager
            val nowElectric = powerManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

            storageStatus.refreshStorage(nowElectric)

            context.registerReceiver(
                this,
                IntentFilter(StringDecoder.decode(""))
            )
        }
    }

    private val contentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {

        //获取屏幕系统屏幕亮度最大值
        val max: Int

        init {
            val applicationContext = MainApplication.getCurrentApplication().applicationContext
            val internal = applicationContext.resources.getIdentifier(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            max = applicationContext.resources.getInteger(internal)
        }

        private fun getCurrentBrightness(): Int {
            return try {
                val value = Settings.System.getInt(
                    MainApplication.getCurrentApplication().contentResolver,
                    StringDecoder.decode("")
                )

                if (max > 0)
                    (value.toFloat() / max.toFloat() * 100).toInt()
                else
                    value
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)

            val brightness = getCurrentBrightness()

            storageStatus.updateHeight(brightness)

            postDelayedUpdateEvent(
                KEY_BRIGHTNESS_STATUS_EVENT_UPDATE
            )
        }

        fun registerScreenBrightnessMonitor(context: Context) {
            val brightness = getCurrentBrightness()
            storageStatus.updateHeight(brightness)
            context.contentResolver.registerContentObserver(
                Settings.System.getUriFor(
                    StringDecoder.decode(
                    ""
                )), true, this
            )
        }
    }

    private val wifiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context ?: return
            intent ?: return
            val action = intent.action

            if (action == StringDecoder.decode("")) {
                val state = intent.getIntExtra(
                    StringDecoder.decode(""),
                    WifiManager.WIFI_STATE_DISABLED
                )

                var isChanged = true

                when (state) {
                    WifiManager.WIFI_STATE_DISABLED -> {
                        storageStatus.updateEnabled(false)
                    }
                    WifiManager.WIFI_STATE_ENABLED -> {
                        storageStatus.updateEnabled(true)
                    }
                    else -> {
                        isChanged = false
                    }
                }
                if (isChanged)
                    postDelayedUpdateEvent(
                        KEY_WIFI_STATUS_EVENT_UPDATE
                    )
            }
        }

        /**
         *  初始化wifi当前状态
         */
        fun registerWifiMonitor(context: Context) {

            val wifiManager = (context.applicationContext
                    .getSystemService(StringDecoder.decode("")) as WifiManager)
            storageStatus.updateEnabled(wifiManager.isWifiEnabled)

            context.registerReceiver(this, IntentFilter().apply {
                addAction(
                    StringDecoder.decode("")
                )
            })

        }
    }

    private val blueToothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return

            val action = intent.action
            if (action == StringDecoder.decode("")) {
                val state =
                    intent.getIntExtra(
                        StringDecoder.decode(""),
                        BluetoothAdapter.ERROR
                    )
                var isChanged = false
                when (state) {
                    BluetoothAdapter.STATE_OFF -> {
                        storageStatus.updateLocked(false)
                        isChanged = true
                    }
                    BluetoothAdapter.STATE_ON -> {
                        storageStatus.updateLocked(true)
                        isChanged = true
                    }
                }

                if (isChanged)
                    postDelayedUpdateEvent(KEY_BLUETOOTH_STATUS_EVENT_UPDATE)
            }
        }

        fun registerBluetoothMonitor(context: Context) {
            val isBluetoothEnable = BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false

            storageStatus.updateLocked(isBluetoothEnable)

            context.registerReceiver(this, IntentFilter().apply {
                addAction(
                    StringDecoder.decode("")
                )
            })
        }
    }


    fun postDelayedUpdateEvent(notify: String) {
        statusUpdateSet.add(notify)

        mainHandler.removeCallbacks(runnable)
        mainHandler.postDelayed(runnable , 500)
    }


    fun updateFlashMode(){
        postDelayedUpdateEvent(KEY_FLASHLIGHT_STATUS_EVENT_UPDATE)
    }

    fun registerDeviceMonitor(context: Context) {
        //监听时间变化
        timeChangeReceiver.registerTimeChangeReceiver(context)
        //监听电池变化
        batteryChangeReceiver.registerBatteryMonitor(context)
        //监听屏幕亮度变化
        contentObserver.registerScreenBrightnessMonitor(context)
        wifiReceiver.registerWifiMonitor(context);
        blueToothReceiver.registerBluetoothMonitor(context)
        //监听数据流量变化
        registerMobileDataMonitor(context)
    }

    private fun registerMobileDataMonitor(context: Context) {
        val telephonyManager =
            context.getSystemService(StringDecoder.decode("")) as TelephonyManager

        fun getMobileDataState(): Boolean {

            return try {
                val method = TelephonyManager::class.java.getDeclaredMethod(
                    StringDecoder.decode("")
                )
                val invoke = method.invoke(telephonyManager)
                return invoke as? Boolean ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        storageStatus.updateVisible(getMobileDataState())
        telephonyManager.listen(object : PhoneStateListener() {
            override fun onDataConnectionStateChanged(state: Int) {

                super.onDataConnectionStateChanged(state)

                if (state == TelephonyManager.DATA_DISCONNECTED || state == TelephonyManager.DATA_CONNECTED) {

                    val mobileDataState = getMobileDataState()
                    storageStatus.updateVisible(mobileDataState)
                    postDelayedUpdateEvent(KEY_DATA_SWITCH_STATUS_EVENT_UPDATE)
                }
            }
        }, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE)
    }

    fun getStorageStatus() = storageStatus.copy()
}
