package com.dalritro.pipi.wallpaper.widget_new

import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsManager
import unnamed.StringDecoder

class AirpodsService : Service() {

    private val bluetoothReceiver = BluetoothConnectReceiver()

    override fun onCreate() {
        super.onCreate()

        //前台服务
        MyForegroundService.start(this)

        val context = MainApplication.getCurrentApplication()
        val intent = IntentFilter()
        intent.addAction(StringDecoder.decode(""))
        intent.addAction(StringDecoder.decode(""))
        context.registerReceiver(bluetoothReceiver, intent)
        Tag.logDefaultTag(StringDecoder.decode(""))
    }

    override fun onDestroy() {
        super.onDestroy()
        MainApplication.getCurrentApplication().unregisterReceiver(bluetoothReceiver)

        Tag.logDefaultTag(StringDecoder.decode(""))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    inner class BluetoothConnectReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                StringDecoder.decode("") -> {
                    AirpodsManager.getInstance().cleanup()
                }
                StringDecoder.decode("") -> {
                    val device =
                        intent.getParcelableExtra<BluetoothDevice?>(StringDecoder.decode("")) ?: return
                    AirpodsManager.getInstance().onDeviceConnected(device)
                }
            }
        }
    }
}
