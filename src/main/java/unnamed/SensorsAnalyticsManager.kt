package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.text.util.AESUtils
import com.blankj.utilcode.util.AppUtils
import com.pipi.wallpaper.base.DeviceInformation
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener
import java.io.IOException
import java.util.Calendar
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONObject

object SensorsAnalyticsManager {

    private var initialized = false;

    //埋点上报地址  release
    private val releaseUrl =
        StringDecoder.s("")

    private val debugUrl =
        StringDecoder.s("")

    private val firstRunKey = StringDecoder.s("")

    fun uploadDeviceInfo(manager: SensorsAnalyticsManager) {
        manager.postDeviceInfo()
    }

    private fun trackFragmentViewScreen() {
        try {
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //上报设备信息
    private fun postDeviceInfo() {
        var url = StringBuffer()
        if (AppContextHolder.isDebugMode) {
            url.append(StringDecoder.s(""))
        } else {
            url.append(StringDecoder.s(""))
        }
        url.append(StringDecoder.s(""))
            .append(StringDecoder.s(""))
            .append(AESUtils.encrypt(DeviceInformation.getAndroidId()))
            .append(StringDecoder.s("")).append(AppContextHolder.deviceId)
        val builder = RequestBuilder(System.currentTimeMillis().toString())
        val request = builder.build(url.toString())
        val okHttpClient = OkHttpClient.Builder().build()
        val call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger2.log(
                    StringDecoder.s(""),
                    StringDecoder.s("")
                )
            }

            override fun onResponse(call: Call, response: Response) {
                Logger2.log(
                    StringDecoder.s(""),
                    StringDecoder.s("") +
                        response.code + StringDecoder.s("") +
                        response.message + "}"
                )
            }
        })
    }

    private fun setProfileOnce() {
        // 是否是首次启动
        if (BitmapLoader.prefs.getBoolean(firstRunKey, true)) {
            BitmapLoader.prefs.put(firstRunKey, false)
            val profile = JSONObject()
            profile.put(StringDecoder.s(""), AppContextHolder.deviceId)
            profile.put(StringDecoder.s(""), AppContextHolder.channel)
            profile.put(StringDecoder.s(""), AppUtils.getAppName())
            profile.put(
                StringDecoder.s(""),
                AppUtils.getAppVersionCode().toString()
            )
            profile.put(StringDecoder.s(""), AppUtils.getAppVersionCode())
            profile.put(StringDecoder.s(""), StringDecoder.s(""))
            SensorsDataAPI.sharedInstance().profileSetOnce(profile)
        }
    }


    private fun getDistinctId(): String {
        val customerId = StringBuffer()
        if (!TextUtils.isEmpty(AppCore.transformText(AppContextHolder.deviceId))) {
            //用户唯一id
            customerId.append(AppCore.transformText(AppContextHolder.deviceId))
            customerId.append(DeviceInformation.getAndroidId())
        } else {
            customerId.append(AppContextHolder.deviceId)
            //连接符
            customerId.append(StringDecoder.s(""))
            //AndroidId
            customerId.append(DeviceInformation.getAndroidId())
        }
        return customerId.toString()
    }

    private fun setSuperProperties() {
        val properties = JSONObject()
        properties.put(StringDecoder.s(""), AppContextHolder.deviceId)
        properties.put(StringDecoder.s(""), AppContextHolder.channel)
        properties.put(StringDecoder.s(""), AppContextHolder.userId)

        // 渠道名称
        properties.put(StringDecoder.s(""), AppContextHolder.channel)
        // 用户是否vip
        properties.put(StringDecoder.s(""), false)
        // 设备ID
        properties.put(StringDecoder.s(""), AppContextHolder.deviceId)
        properties.put(StringDecoder.s(""), AppUtils.getAppVersionCode().toString())
        // App版本号
        properties.put(StringDecoder.s(""), AppUtils.getAppVersionCode())
        properties.put(StringDecoder.s(""), 161)
        registerSuperProperties2(properties)
    }

    private fun addEventListener2() {
        //属性收集事件上报flush
        SensorsDataAPI.sharedInstance().addEventListener(object : SAEventListener {
            override fun trackEvent(jsonObject: JSONObject?) {
                jsonObject?.optString(StringDecoder.s(""))?.let { it ->
                    if (StringUtils2.contains(
                            it,
                            StringDecoder.s("")
                        )
                    ) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            flushEvents()
                        }, 1000)
                    }
                }
            }

            override fun login() {}

            override fun logout() {}

            override fun identify() {}

            override fun resetAnonymousId() {}

            private fun flushEvents() {
                SensorsDataAPI.sharedInstance().flush()
            }
        })
    }

    private fun identifyUser() {
        SensorsDataAPI.sharedInstance().identify(getDistinctId())
    }

    private fun setTrackEventCallBack2() {
        SensorsDataAPI.sharedInstance()
            .setTrackEventCallBack(object : SensorsDataTrackEventCallBack {
                override fun onTrackEvent(eventName: String?, eventProperties: JSONObject?): Boolean {
                    //自动采集事件上报上报
                    if (eventName == StringDecoder.s("") ||
                        eventName == StringDecoder.s("")
                    ) {
                        //每天只处理一次
                        if (Calendar.getInstance()
                                .get(Calendar.DAY_OF_YEAR) == BitmapLoader.prefs.getInt(
                                StringDecoder.s(""),
                                0
                            )
                        ) {
                            return true
                        } else {
                            BitmapLoader.prefs.put(
                                StringDecoder.s(""),
                                Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                            )
                        }
                        //每天首次上报设备信息
                        uploadDeviceInfo(SensorsAnalyticsManager)
                        Handler(Looper.getMainLooper()).postDelayed({
                            flushEvents()
                        }, 300)
                    }
                    return true
                }

                private fun flushEvents() {
                    SensorsDataAPI.sharedInstance().flush()
                }

            })
    }

    /**
     * 注册所有事件的公共属性
     */
    fun registerSuperProperties2(properties: JSONObject) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
    }

    fun init(context: Context) {
        if (AccountConfig.isEnabled()) {
            if (!initialized) {
                initialized = true
                val config = SAConfigOptions(
                    if (AppContextHolder.isDebugMode) {
                        debugUrl
                    } else {
                        releaseUrl
                    }
                )
                //启用点击图
                config.enableHeatMap(true)
                //设置自动采集的类型
                config.setAutoTrackEventType(11).enableLog(AppContextHolder.isDebugMode)
                //开启神策数据的功能
                SensorsDataAPI.startWithConfigOptions(context, config)
                //用户标识
                identifyUser()
                //日志开关
                SensorsDataAPI.sharedInstance().enableLog(AppContextHolder.isDebugMode)
                setProfileOnce()
                setSuperProperties()
                //事件上报监听
                addEventListener2()
                //设置触发事件的回调
                setTrackEventCallBack2()
                //自动采集功能开启Fragment自动采集的API
                trackFragmentViewScreen()
                //记录激活
                SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.s(""))
            }
        }
    }
}
