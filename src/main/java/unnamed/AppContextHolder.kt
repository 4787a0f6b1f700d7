package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.pipi.wallpaper.base.DeviceInformation
import java.lang.ref.WeakReference

/**
 * Holds the application, its debug switches and the activity that last gained window focus.
 * The application and the switches come in with the app's config (MainApplication's initConfig call).
 */
object AppContextHolder {
    private var application: Application? = null
    private var config: SdkConfig? = null
    private var debug = false
    private var userData: Any? = null
    private var accessToken: String? = null
    private var currentActivity: WeakReference<Activity>? = null

    /** Keeps the application and its config; environment 0 is the test environment, which logs. */
    @JvmStatic
    fun initConfig(app: Application, sdkConfig: SdkConfig) {
        application = app
        config = sdkConfig
        debug = sdkConfig.environment == 0
    }

    @JvmStatic
    fun getApplication(): Application = application!!

    @JvmStatic
    fun applicationRef(): Application = getApplication()

    /** The device id as the system gives it, before any encryption. */
    @JvmStatic
    fun deviceIdRaw(): String = DeviceInformation.getDeviceId()

    val deviceId: String @JvmStatic get() = DeviceInformation.getDeviceId()

    @JvmName("deviceIdValue")
    fun deviceId(): String = deviceId

    @JvmStatic
    fun versionName(): String = AppUtils.getAppVersionName()

    /** The web user agent, as DeviceUtils read it at start. */
    @JvmStatic
    fun agentName(): String = DeviceUtils.userAgent

    /** What the account sync hands back: the user's data and access token. */
    @JvmStatic
    fun setUserData(data: Any?) {
        userData = data
    }

    @JvmStatic
    fun setAccessToken(token: String?) {
        accessToken = token
    }

    @JvmStatic
    fun getEnvironmentType(): Int = config?.environment ?: 0

    val channel: String @JvmStatic get() = config?.channel ?: ""

    @JvmName("channelName")
    fun channel(): String = channel

    @JvmStatic
    fun channelCode(): String = channel

    @JvmStatic
    fun getChannelCode(): String = channel

    @JvmStatic
    fun getChannelId(): String = channel

    /** The key that request signs are made with: the access token of the account sync. */
    @JvmStatic
    fun getUserKey(): String = accessToken ?: ""

    val context: Context @JvmStatic get() = getApplication()

    @JvmName("context")
    fun getContext(): Context = getApplication()

    @JvmStatic
    fun isDebug(): Boolean = debug

    @JvmStatic
    fun isDebugLogOn(): Boolean = debug

    @JvmStatic
    fun isTest(): Boolean = debug

    val isDebugMode: Boolean @JvmStatic get() = debug

    @JvmName("debugMode")
    fun isDebugMode(): Boolean = debug

    @JvmStatic
    fun setCurrentActivity(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    @JvmStatic
    fun getCurrentActivity(): Activity? = currentActivity?.get()

    /** The app's style, named by its package: the skins compare it. */
    fun getAppStyle(): String = application?.packageName ?: ""

    /** The region the device is set to. */
    @JvmStatic
    fun getRegion(): String = java.util.Locale.getDefault().country

    /** The product this build is: the app key of its config. */
    @JvmStatic
    fun getProductType(): String = config?.appKey ?: ""

    /** The skin mode, named like the app's style. */
    fun getMode(): String = getAppStyle()

    /** The id of the account that the account sync handed back, empty before it ran. */
    val userId: String get() = userData?.toString() ?: ""

    /** The scheme of the app's own links: its package. */
    @JvmStatic
    fun schemeName(): String = application?.packageName ?: ""

    val appConfig: SdkConfig get() = config!!

    @JvmStatic
    fun onWindowFocused(activity: Activity) = setCurrentActivity(activity)
}
