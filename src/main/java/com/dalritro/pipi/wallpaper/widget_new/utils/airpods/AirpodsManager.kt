package com.dalritro.pipi.wallpaper.widget_new.utils.airpods

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.widget_new.AirpodsService
import com.dalritro.pipi.wallpaper.widget_new.bean.AirpodsConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsPopView

/**
 * The earphone pop-up: the chosen style and name are kept, and while one is kept the service
 * watches Bluetooth; when earphones connect the pop-up shows over other apps (where the user allows
 * drawing over them).
 */
class AirpodsManager private constructor(private val context: Context) {
    companion object {
        private const val KEY_CONFIG = "airpods_config"
        private var instance: AirpodsManager? = null

        @JvmStatic
        fun getInstance(): AirpodsManager =
            instance ?: AirpodsManager(Utils.getApp()).also { instance = it }
    }

    private var popView: AirpodsPopView? = null

    fun hasConfig(): Boolean = SPUtils.getInstance().contains(KEY_CONFIG)

    fun loadConfig(): AirpodsConfig =
        GsonUtils.fromJson(SPUtils.getInstance().getString(KEY_CONFIG), AirpodsConfig::class.java) ?: AirpodsConfig()

    fun saveConfig(config: AirpodsConfig) {
        SPUtils.getInstance().put(KEY_CONFIG, GsonUtils.toJson(config))
        startServiceIfEnabled()
    }

    fun clearConfig() {
        SPUtils.getInstance().remove(KEY_CONFIG)
        cleanup()
        context.stopService(Intent(context, AirpodsService::class.java))
    }

    fun startServiceIfEnabled() {
        if (hasConfig()) context.startService(Intent(context, AirpodsService::class.java))
    }

    /** Shows the pop-up for [device] when it is an audio device and a style is kept. */
    fun onDeviceConnected(device: BluetoothDevice) {
        if (!hasConfig() || device.bluetoothClass?.majorDeviceClass != BluetoothClass.Device.Major.AUDIO_VIDEO) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) return
        cleanup()
        val config = loadConfig()
        val view = AirpodsPopView(context)
        view.setAirpodsStyle(config.widgetCode)
        view.setName(config.customName)
        view.onDismissListener = object : AirpodsPopView.OnDismissListener {
            override fun onDismiss() = cleanup()
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.BOTTOM }
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(view, params)
        popView = view
        view.show()
    }

    /** Takes the pop-up away. */
    fun cleanup() {
        val view = popView ?: return
        popView = null
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(view)
    }
}
