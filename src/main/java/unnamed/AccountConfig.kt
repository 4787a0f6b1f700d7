package unnamed

import android.app.Application
import androidx.core.text.util.AESUtils
import com.pipi.wallpaper.base.DeviceInformation
import com.qq.e.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity
import org.json.JSONObject

object AccountConfig {

    private var accountToken: String? = ""
    private var syncEnabled: Boolean = true
    private var sessionHelper: PrefsStore? = null

    val token get() = accountToken ?: ""

    fun logout() {
        AppCore.initLite(
            AppContextHolder.applicationRef(),
            false
        )
        AppCore.initSdk(
            AppContextHolder.applicationRef(),
            buildDefaultNotification()
        )
    }

    fun isEnabled(): Boolean {
        return syncEnabled
    }

    fun setListener(bk: ResultCallback<Int>? = null) {
        AppCore.initLite(
            AppContextHolder.applicationRef(),
            false
        )
        AppCore.initSdk(
            AppContextHolder.applicationRef(),
            buildDefaultNotification()
        )
        requestSync(bk)
    }

    fun init() {
        AppCore.initLite(
            AppContextHolder.applicationRef(),
            true
        )
        AppCore.init(
            AppContextHolder.applicationRef(),
            buildDefaultNotification()
        )
        val path = StringDecoder.decode("")
        sessionHelper = PrefsStore(AppContextHolder.applicationRef(), path)
    }

    // 读取本地保存的开关，未创建存储时先创建
    fun isSupported(): Boolean {
        if (sessionHelper == null) {
            val path = StringDecoder.decode("")
            sessionHelper = PrefsStore(AppContextHolder.applicationRef(), path)
        }
        val key = StringDecoder.decode("")
        return sessionHelper!!.getBoolean(key, false)
    }

    private fun requestSync(bk: ResultCallback<Int>? = null) {
        AppCore.setSelectedItem(2) { d ->
            if (d.code == 200) {
                Tag.logDefaultTag(
                    "${StringDecoder.decode("")}${d.token}${StringDecoder.decode("")}${d.message}${StringDecoder.decode("")}${d.data}"
                )
                syncEnabled = d.token
                accountToken = d.message
                AppContextHolder.setUserData(d.data)
                AppContextHolder.setAccessToken(d.message)
                Tag.printLog("${StringDecoder.decode("")}$syncEnabled")
                Tag.printLog("${StringDecoder.decode("")}${d.message}")
                val jsonObject = JSONObject()
                AppContextHolder.deviceId()
                jsonObject.put(StringDecoder.decode(""), AppContextHolder.versionName())
                SensorsAnalyticsManager.registerSuperProperties2(jsonObject)
                bk?.call(200)
            } else {
                bk?.call(-1)
            }
        }
    }

    private fun buildDefaultNotification(): AdLoaderSettings {
        return buildNotification(AppContextHolder.applicationRef())
    }

    private fun buildNotification(context: Application?): AdLoaderSettings {
        return AdLoaderSettings.defaultSettings()
            .settingsBuilder(AppContextHolder.channelCode())
            .appName("")
            .enableFlag(true)
            .version(AppContextHolder.versionName())
            .enableLog(true)
            .sdkLevel(1)
            .endpoint(StringDecoder.decode(""))
            .host(AppContextHolder.deviceId())
            .title(context?.resources?.getString(R.string.app_name))
            .subtitle(StringDecoder.decode(""))
            .port(161)
            .path(StringDecoder.decode(""))
            .query(StringDecoder.decode(""))
            .fragment(StringDecoder.decode(""))
            .method("")
            .secure(true)
            .scheme(AppContextHolder.schemeName())
            .target(MainActivity::class.java)
            .agent(AppContextHolder.agentName())
            .onClick {
            }
            .tracking(true)
            .secure(true)
            .header(StringDecoder.decode(""))
            .label("")
            .tag("")
            .group("")
            .token("")
            .region("")
            .sdkVersion(StringDecoder.decode(""))
            .mode(StringDecoder.decode(""))
            .id("")
            .key(StringDecoder.decode(""))
            .extra(StringDecoder.decode(""))
            .build()
    }

    private fun buildReportJson(): JSONObject {
        val jsonObject = JSONObject()
        val ts: Long = System.currentTimeMillis()
        jsonObject.put(
            StringDecoder.decode(""),
            AppContextHolder.channelCode()
        )
        jsonObject.put(
            StringDecoder.decode(""),
            AppContextHolder.channelCode()
        )
        jsonObject.put(
            StringDecoder.decode(""),
            if (isSupported())
                AESUtils.encrypt(DeviceInformation.deviceInfo()) else ""
        )
        jsonObject.put(StringDecoder.decode(""), ts)
        jsonObject.put(
            StringDecoder.decode(""),
            if (isSupported()) AESUtils.generateSign(
                ts,
                StringDecoder.decode("")
            ) else ""
        )
        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
        jsonObject.put(
            StringDecoder.decode(""),
            SecurityHelper.encryptPayload(AppContextHolder.deviceIdRaw())
        )
        jsonObject.put(
            StringDecoder.decode(""),
            SecurityHelper.digest(AppContextHolder.deviceIdRaw())
        )
        jsonObject.put(
            StringDecoder.decode(""),
            SecurityHelper.digest(AppContextHolder.deviceIdRaw()).toString()
        )
        jsonObject.put(
            StringDecoder.decode(""),
            SecurityHelper.encryptPayload(AppContextHolder.deviceIdRaw())
        )
        jsonObject.put(
            StringDecoder.decode(""),
            DeviceInformation.model()
        )
        jsonObject.put(
            StringDecoder.decode(""),
            DeviceInformation.model()
        )
        jsonObject.put(
            StringDecoder.decode(""),
            DeviceInformation.osVersion()
        )
        jsonObject.put(
            StringDecoder.decode(""),
            DeviceInformation.brand()
        )
        jsonObject.put(
            StringDecoder.decode(""),
            SecurityHelper.timeZone()
        )
        jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
        jsonObject.put(StringDecoder.decode(""), AppContextHolder.deviceId())
        jsonObject.put(StringDecoder.decode(""), AppContextHolder.deviceId())
        jsonObject.put(StringDecoder.decode(""), AppContextHolder.deviceId())
        jsonObject.put(
            StringDecoder.decode(""),
            DeviceInformation.osVersion()
        )
        jsonObject.put(
            StringDecoder.decode(""),
            DeviceInformation.locale()
        )
        jsonObject.put(
            StringDecoder.decode(""),
            DeviceInformation.density()
        )
        jsonObject.put(
            StringDecoder.decode(""),
            DeviceInformation.networkType()
        )
        return jsonObject
    }
}
