package com.pipi.wallpaper.base

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import org.json.JSONObject
import java.util.Locale

/** The device facts that requests and reports carry, read from the system through utilcode. */
object DeviceInformation {

    fun getDeviceId(): String = DeviceUtils.getUniqueDeviceId()

    fun getAndroidId(): String = DeviceUtils.getAndroidID()

    fun model(): String = Build.MODEL

    fun brand(): String = Build.BRAND

    fun osVersion(): String = Build.VERSION.RELEASE

    fun locale(): String = Locale.getDefault().toString()

    fun density(): Float = ScreenUtils.getScreenDensity()

    fun networkType(): String = NetworkUtils.getNetworkType().name

    /** All of the above as one JSON text. */
    fun deviceInfo(): String = JSONObject()
        .put("deviceId", getDeviceId())
        .put("androidId", getAndroidId())
        .put("model", model())
        .put("brand", brand())
        .put("osVersion", osVersion())
        .put("locale", locale())
        .put("density", density().toDouble())
        .put("networkType", networkType())
        .toString()

    fun getDeviceInfo(): String = deviceInfo()

    fun getDeviceModel(): String = Build.MODEL

    fun getOsVersion(): String = Build.VERSION.RELEASE

    fun getManufacturer(): String = Build.MANUFACTURER

    /** The IMEI is not readable by apps since Android 10: the device id stands in for it. */
    fun getImei(): String = getDeviceId()

    fun getScreenInfo(): String = "${ScreenUtils.getScreenWidth()}x${ScreenUtils.getScreenHeight()}"

    fun getMacAddress(): String = DeviceUtils.getMacAddress()
}
