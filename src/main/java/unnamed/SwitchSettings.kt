package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.provider.Settings
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.decorate.DecorateAccessibilityService
import com.dalritro.pipi.wallpaper.decorate.DecorateService
import com.dalritro.pipi.wallpaper.decorate.PermissionForDecorateViewActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum
import java.lang.ref.WeakReference

object SwitchSettings {
    private const val WX_ENABLED_KEY = "decorate_wx_enabled"
    private const val QQ_ENABLED_KEY = "decorate_qq_enabled"
    private const val PET_PROGRESS_KEY = "pet_progress"

    private val wallPaperKey = StringDecoder.decode("")
    private val enabledKey = StringDecoder.decode("")
    private val autoStartKey = StringDecoder.decode("")
    private val coverEnabledKey = StringDecoder.decode("")
    private val progressKey = StringDecoder.decode("")
    private var progress = 50
    var isWxChecked = false
    var isQqChecked = false
    private var cachedWallPaper: WallPaperBean? = null
    private var binderRef: WeakReference<DecorateService.DecorateBinder>? = null

    private var pendingCallback:ErrorCallback? =null
    private val bindKey = StringDecoder.decode("")
    private val enabledFlagKey = StringDecoder.decode("")

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Tag.logDefaultTag(StringDecoder.decode(""))

            val binder = service as DecorateService.DecorateBinder
            setBinderRef(WeakReference(binder))
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Tag.logDefaultTag(StringDecoder.decode(""))
        }
    }

    fun startDecorateIfNeeded(context: Context) {
        if (isCoverEnabled() || isAutoStart()) {
            enableDecorate()
            bindDecorateService(context)
        }
    }
    private fun bindDecorateService(context: Context) {
        val intent = Intent(context, DecorateService::class.java)
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }
    fun refreshWallpaper() {
        getBinder()?.hide()
    }

    fun rebindWallpaper() {
        if (getCachedWallPaper() != null) {
            getBinder()?.show()
        }
    }

    fun getProgress(): Int = if (SPUtils.getInstance().contains(progressKey)) Math.round((getOpacity() - 0.1f) / 0.6f * 100) else progress

    fun getOpacity(): Float = SPUtils.getInstance().getFloat(progressKey, 0.5f)

    fun isAccessibilityEnabled(context: Context): Boolean {
        val name = "${context.packageName}/${DecorateAccessibilityService::class.java.canonicalName}"
        var enabled = 0
        enabled = try {
            Settings.Secure.getInt(context.applicationContext.contentResolver, StringDecoder.decode(""))
        } catch (e: Settings.SettingNotFoundException) {
            0
        }
        val splitter = TextUtils.SimpleStringSplitter(':')
        if (enabled == 1) {
            val value = Settings.Secure.getString(context.applicationContext.contentResolver, StringDecoder.decode(""))
            if (value != null) {
                splitter.setString(value)
                while (splitter.hasNext()) {
                    val s = splitter.next()
                    if (StringUtils2.equals(s, name, true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun openAccessibilitySettings(context: Context) {
        val intent = Intent(StringDecoder.decode(""))
        context.startActivity(intent)
    }

    fun notifyPermissionFailed() {
        pendingCallback?.onFailed()
        pendingCallback = null
    }

    fun notifyPermissionGranted() {
        pendingCallback?.onGranted()
        pendingCallback = null
    }

    fun getCachedWallPaper(): WallPaperBean? {
        if (cachedWallPaper == null) {
            val json = SPUtils.getInstance().getString(wallPaperKey)
            cachedWallPaper = if (TextUtils.isEmpty(json)) null else try {
                GsonUtils.fromJson(json, WallPaperBean::class.java)
            } catch (e: Exception) {
                null
            }
        }
        return cachedWallPaper
    }

    private fun getBinder(): DecorateService.DecorateBinder? = binderRef?.get()

    private fun enableDecorate() {
        SPUtils.getInstance().put(enabledKey, true)
    }

    private fun disableDecorate() {
        SPUtils.getInstance().put(enabledKey, false)
    }

    fun isEnabled(): Boolean = SPUtils.getInstance().getBoolean(enabledKey, false)
    fun isAutoStart(): Boolean = SPUtils.getInstance().getBoolean(autoStartKey, false)
    fun isCoverEnabled(): Boolean = SPUtils.getInstance().getBoolean(coverEnabledKey, false)

    private fun restartDecorate() {
        rebindWallpaper()
    }
    private fun refreshDecorate() {
        refreshWallpaper()
    }

    fun setCoverEnabled(enabled: Boolean) {
        SPUtils.getInstance().put(coverEnabledKey, enabled)
    }

    fun setAutoStart(autoStart: Boolean) {
        SPUtils.getInstance().put(autoStartKey, autoStart)
    }

    fun setProgress(progressValue: Int) {
        progress = progressValue
        SPUtils.getInstance().put(progressKey, progressValue.toFloat() / 100 * 0.6f + 0.1f)
    }

    /** The pets' setting from the pet window's drag bar, 0..100. */
    fun getPetProgress(): Int = SPUtils.getInstance().getInt(PET_PROGRESS_KEY, 50)

    fun setPetProgress(progressValue: Int) {
        SPUtils.getInstance().put(PET_PROGRESS_KEY, progressValue)
    }

    fun setBinderRef(reference: WeakReference<DecorateService.DecorateBinder>?) {
        binderRef = reference
    }

    fun getBinderRef(): WeakReference<DecorateService.DecorateBinder>? = binderRef

    fun handleSettingChanged(key: String) {
        if (!isEnabled()) {
            return
        }
        if (key == bindKey) {
            if (isAutoStart()) {
                restartDecorate()
            }
        } else if (key == enabledFlagKey) {
            if (isCoverEnabled()) {
                restartDecorate()
            }
        } else {
            refreshDecorate()
        }
    }

    fun requestPermission(context: Context, callback: ResultCallback<Int>) {
        pendingCallback = object :ErrorCallback{
            override fun onFailed() {
                callback.call(0)
            }

            override fun onGranted() {
                callback.call(1)
            }

        }
        context.startActivity(Intent(context, PermissionForDecorateViewActivity::class.java))
    }

    fun saveWallPaper(context: Context, wallPaper: WallPaperBean) {
        enableDecorate()
        cachedWallPaper = wallPaper
        val json = GsonUtils.toJson(wallPaper)
        SPUtils.getInstance().put(wallPaperKey, json)
        bindDecorateService(context)
    }

    fun isWxEnabled(): Boolean = SPUtils.getInstance().getBoolean(WX_ENABLED_KEY, false)

    fun setWxEnabled(enabled: Boolean) {
        SPUtils.getInstance().put(WX_ENABLED_KEY, enabled)
    }

    fun isQqEnabled(): Boolean = SPUtils.getInstance().getBoolean(QQ_ENABLED_KEY, false)

    fun setQqEnabled(enabled: Boolean) {
        SPUtils.getInstance().put(QQ_ENABLED_KEY, enabled)
    }

    /** The accessibility service reports each new foreground app: the overlay shows over the apps switched on, and hides elsewhere. */
    fun saveCurrentPackage(packageName: String) {
        val chosen = (packageName == AppEnum.WEI_XIN.appPackage && isWxEnabled()) ||
                (packageName == AppEnum.QQ.appPackage && isQqEnabled())
        if (chosen && isEnabled()) rebindWallpaper() else refreshWallpaper()
    }

    interface ErrorCallback {
        fun onFailed()
        fun onGranted()
    }
}
