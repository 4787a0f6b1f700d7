package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import java.lang.ref.WeakReference

/**
 * Holds the application, its debug switches and the activity that last gained window focus.
 * The application and the switches come in with the app's config (MainApplication's initConfig call).
 */
object AppContextHolder {
    private var application: Application? = null
    private var config: SdkConfig? = null
    private var debug = false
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
    fun getEnvironmentType(): Int = config?.environment ?: 0

    val channel: String @JvmStatic get() = config?.channel ?: ""

    @JvmName("channelName")
    fun channel(): String = channel

    @JvmStatic
    fun channelCode(): String = channel

    @JvmStatic
    fun getChannelCode(): String = channel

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

    @JvmStatic
    fun onWindowFocused(activity: Activity) = setCurrentActivity(activity)
}
