package unnamed

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.util.AESUtils

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.elvitor.cydtbz.R
import com.pipi.wallpaper.base.DeviceInformation
import com.dalritro.pipi.wallpaper.base.AppMode
import com.dalritro.pipi.wallpaper.base.AppStyle
import com.dalritro.pipi.wallpaper.base.MainBodyType
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.bean.DeviceInfo
import com.dalritro.pipi.wallpaper.base.bean.DevicesUserInfo
import com.dalritro.pipi.wallpaper.base.bean.MainTabBean
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.HomeInsertTagBean
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object AppStateManager {

    private val featureEnabled: Boolean = true

    var mainTab: MainTabBean? = null

    var guideShown: Boolean = false

    var appMode: AppMode = AppMode.IAA

    var homeInsertTag: HomeInsertTagBean? = null

    var mainBodyType: MainBodyType = MainBodyType.COMPANY

    var accountInfo: UserInfo2? = null

    fun getUserInfo(): DevicesUserInfo? {
        var info: DevicesUserInfo? = null
        val json = SPUtils.getInstance().getString(StringDecoder.decode(""))
        if (!android.text.TextUtils.isEmpty(json)) {
            info = com.blankj.utilcode.util.GsonUtils.fromJson(json, DevicesUserInfo::class.java)
        }
        return info
    }

    fun isFirstDay(): Boolean = getUserInfo()?.firstDay == true

    fun getFirstDayFlag(): Int = if (isFirstDay()) 1 else 0

    fun isQqWxSkinEnabled(): Boolean = (getUserInfo()?.qqWxSkinAB ?: 1) == 1

    fun isPaidUser(): Boolean = isLoggedIn() && AppContextHolder.getRegion() == StringDecoder.decode("")

    fun saveUserInfo(info: DevicesUserInfo) {
        val json = com.blankj.utilcode.util.GsonUtils.toJson(info)
        SPUtils.getInstance().put(StringDecoder.decode(""), json)
    }

    fun isCompanyBody(): Boolean = mainBodyType == MainBodyType.COMPANY

    fun isPersonalBody(): Boolean = mainBodyType == MainBodyType.PERSONAL

    private fun isAppStyleControlled(): Boolean {
        val tab = mainTab
        return tab?.controlAppStyle ?: true
    }

    private fun getAppStyle(): AppStyle {
        val tab = mainTab
        return if (tab != null && !tab.naturalStatus) AppStyle.NO_NATURAL_MODE else AppStyle.NATURAL_MODE
    }

    fun isIaaMode(): Boolean = appMode == AppMode.IAA

    fun isIapMode(): Boolean = appMode == AppMode.IAP

    fun isFlagSaved(): Boolean = SPUtils.getInstance().getBoolean(spFlagKey, false)

    var spFlagKey: String = StringDecoder.decode("")

    fun isLegacyMode(): Boolean = false

    fun isEligibleUser(): Boolean {
        val ctx = AppContextHolder
        var result = false
        if (isLoggedIn()) {
            if (ctx.getProductType() == StringDecoder.decode("") && ctx.getChannelId() == StringDecoder.decode("")) {
                result = true
            }
        }
        return result
    }

    fun isFirstLaunch(): Boolean = getLaunchCount() == 1

    fun getLaunchCount(): Int = SPUtils.getInstance().getInt(StringDecoder.decode(""), 0)

    fun incrementLaunchCount() {
        val count = getLaunchCount() + 1
        Tag.logDefaultTag(StringDecoder.decode("") + count)
        SPUtils.getInstance().put(StringDecoder.decode(""), count)
    }

    fun getStatusText(): String {
        val ctx = AppContextHolder
        val region = ctx.getRegion()
        val channelId = ctx.getChannelId()
        when (channelId) {
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("") + ctx.getChannelId() + StringDecoder.decode("")
                } else {
                    StringDecoder.decode("") + ctx.getChannelId() + StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("") + ctx.getChannelId() + StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                if (region == StringDecoder.decode("")) {
                    return StringDecoder.decode("")
                } else if (region == StringDecoder.decode("")) {
                    return StringDecoder.decode("")
                } else {
                    return StringDecoder.decode("")
                }
            }
        }
        if (region == StringDecoder.decode("")) {
            return StringDecoder.decode("") + ctx.getChannelId() + StringDecoder.decode("")
        } else if (region == StringDecoder.decode("")) {
            return StringDecoder.decode("") + ctx.getChannelId() + StringDecoder.decode("")
        }
        return StringDecoder.decode("") + ctx.getChannelId() + StringDecoder.decode("")
    }

    fun getTitleText(): String {
        val ctx = AppContextHolder
        val region = ctx.getRegion()
        val channelId = ctx.getChannelId()
        when (channelId) {
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("") + ctx.getChannelId() + StringDecoder.decode("")
                } else {
                    StringDecoder.decode("") + ctx.getChannelId() + StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                if (region == StringDecoder.decode("")) {
                    return StringDecoder.decode("")
                } else if (region == StringDecoder.decode("")) {
                    return StringDecoder.decode("")
                } else {
                    return StringDecoder.decode("")
                }
            }
        }
        if (region == StringDecoder.decode("")) {
            return StringDecoder.decode("") + ctx.getChannelId() + StringDecoder.decode("")
        } else if (region == StringDecoder.decode("")) {
            return StringDecoder.decode("") + ctx.getChannelId() + StringDecoder.decode("")
        }
        return StringDecoder.decode("") + ctx.getChannelId() + StringDecoder.decode("")
    }

    fun getSubtitleText(): String {
        val ctx = AppContextHolder
        val region = ctx.getRegion()
        val channelId = ctx.getChannelId()
        when (channelId) {
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("") + ctx.getChannelId() + StringDecoder.decode("")
                } else {
                    StringDecoder.decode("") + ctx.getChannelId() + StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                return if (region == StringDecoder.decode("")) {
                    StringDecoder.decode("")
                } else {
                    StringDecoder.decode("")
                }
            }
            StringDecoder.decode("") -> {
                if (region == StringDecoder.decode("")) {
                    return StringDecoder.decode("")
                } else if (region == StringDecoder.decode("")) {
                    return StringDecoder.decode("")
                } else {
                    return StringDecoder.decode("")
                }
            }
        }
        if (region == StringDecoder.decode("")) {
            return StringDecoder.decode("") + ctx.getChannelId() + StringDecoder.decode("")
        } else if (region == StringDecoder.decode("")) {
            return StringDecoder.decode("") + ctx.getChannelId() + StringDecoder.decode("")
        }
        return StringDecoder.decode("") + ctx.getChannelId() + StringDecoder.decode("")
    }

    fun isPopAdEnabled(): Boolean = (getUserInfo()?.isPopAdForSlideHomeList ?: 0) == 1

    fun isVariantMatched(variant: Int): Boolean = StringDecoder.decode("") == AbConfigManager.getAbValue(variant)

    fun isAbTestVariant(variant: Int): Boolean = StringDecoder.decode("") == AbConfigManager.getAbValue(variant)

    fun isLoggedIn(): Boolean {
        return AccountConfig.isEnabled()
    }

    fun isTrialUser(): Boolean {
        val ctx = AppContextHolder
        return AccountConfig.isEnabled() && ctx.getRegion() == StringDecoder.decode("")
    }

    // True if any VIP entry of the stored user info has the given type.
    private fun hasVipType(vipType: Int): Boolean {
        val info = getUserInfo()
        var result = false
        if (info != null) {
            val vipList = info.getWallpaperVipDto()?.getWallpaperVipList()
            if (vipList != null) {
                for (v in vipList) {
                    if (v.vipType == vipType) {
                        result = true
                    }
                }
            }
        }
        return result
    }

    fun hasSpecialVip(): Boolean = hasVipType(3)

    fun isMonthlyVip(): Boolean = hasVipType(2)

    fun isVipMember(): Boolean = hasVipType(1)

    fun getSex(): Int = getUserInfo()?.sex ?: 0

    fun isVipUser(): Boolean = isVipMember() || hasSpecialVip() || isMonthlyVip()

    fun getAccountName(): String = accountInfo?.name ?: ""

    fun hasAccountInfo(): Boolean = accountInfo != null

    fun showProgressBar(message: String = StringDecoder.decode(""), tagValue: Int = 0, activity: Activity? = null) {
        try {
            val target = activity ?: ActivityUtils.getTopActivity()
            if (target == null) return
            val decor = target.getWindow().getDecorView() as ViewGroup
            val existing = decor.findViewById<ViewGroup?>(R.id.clProgressRoot)
            if (existing != null) {
                decor.removeView(existing)
            }
            val cfg = LayoutInflater.from(target).inflate(R.layout.layout_progress_bar, null)
            cfg.setTag(tagValue)
            val tv = cfg.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvProgress)
            tv?.setText(message)
            decor.addView(cfg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fetchUserInfo(callback: ResultCallback? = null) {
        val client = NetworkClient2()
        client.requestUserInfo(object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                var data: DeviceInfo? = null
                if (json != null) {
                    val s = json.optString(StringDecoder.decode(""))
                    data = GsonUtils.fromJson(s, DeviceInfo::class.java)
                }
                var info: DevicesUserInfo? = null
                if (data != null) {
                    info = data.getUserInfo()
                }
                if (info != null) {
                    val d = data
                    info.vipDoc = d?.vipDoc ?: ""
                    info.popVipWindows = if (d != null) d.popVipWindows else 0
                    info.qqWxSkinAB = if (d != null) d.qqWxSkinAB else 1
                    info.firstStartAdPositionAB = if (d != null) d.firstStartAdPositionAB else 0
                    info.isPopAdForSlideHomeList = if (d != null) d.isPopAdForSlideHomeList else 0

                    val d2 = data
                    val taskAb = if (d2 != null) d2.taskAB else null
                    TaskConfig.setTaskAb(taskAb)

                    saveUserInfo(info)
                    val evt = UserInfoEvent()
                    evt.devicesUserInfo = info
                    val d3 = data
                    evt.vipDoc = d3?.vipDoc ?: ""
                    EventBus.getDefault().post(evt)
                    callback?.onResult(1)
                } else {
                    callback?.onResult(0)
                }
            }

            override fun onFailure(json: JSONObject?) {
                callback?.onResult(0)
            }
        })
    }

    fun saveLoginFlag() {
        SPUtils.getInstance().put(spFlagKey, true)
    }

    fun hasWallpapers(): Boolean = WallPaperModuleHelper.getSetCount(WallpaperEnumType.AllWallpaper) > 0

    fun markGuideShown() {
        guideShown = true
    }

    fun loadAccountInfo(): UserInfo2? {
        if (accountInfo != null) return accountInfo
        val json = SPUtils.getInstance().getString(StringDecoder.decode(""))
        if (!TextUtils.isEmpty(json)) {
            accountInfo = GsonUtils.fromJson(json, UserInfo2::class.java)
            return accountInfo
        }
        return null
    }

    fun isGuideShown(): Boolean = guideShown

    fun isAppInBackground(): Boolean = !AppUtils.isAppForeground()

    fun needsPermissionRequest(): Boolean = !PermissionUtils.isGranted(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    fun hideProgressBar(activity: Activity? = null) {
        try {
            val target = activity ?: ActivityUtils.getTopActivity()
            if (target == null) return
            val decor = target.getWindow().getDecorView() as ViewGroup
            val existing = decor.findViewById<ViewGroup?>(R.id.clProgressRoot)
            if (existing != null) {
                decor.removeView(existing)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hasAccessPermission(): Boolean {
        if ((!featureEnabled || !isPaidUser()) && !isTrialUser()) {
            val ctx = AppContextHolder
            // Some channels grant access on login alone, one only to paid users.
            if ((ctx.getChannelId() != StringDecoder.decode("") || !isLoggedIn())
                && (ctx.getChannelId() != StringDecoder.decode("") || !isLoggedIn())
                && (ctx.getChannelId() != StringDecoder.decode("") || !isPaidUser())
            ) {
                return false
            }
        }
        return true
    }

    fun fetchHomeInsertTag(callback: ResultCallback) {
        NetworkClient2().requestHomeInsertTag(object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                var tag: HomeInsertTagBean? = null
                if (json != null) {
                    tag = GsonUtils.fromJson(json.optString(StringDecoder.decode("")), HomeInsertTagBean::class.java)
                }
                val tagNonNull = tag ?: run {
                    callback.onResult(0)
                    return
                }
                homeInsertTag = tagNonNull
                callback.onResult(1)
            }

            override fun onFailure(json: JSONObject?) {
                callback.onResult(0)
            }
        })
    }

    fun buildReportJson(): JSONObject {
        val now = System.currentTimeMillis()
        val json = JSONObject()
        val ctx = AppContextHolder
        json.put(StringDecoder.decode(""), ctx.getChannelId())
        json.put(StringDecoder.decode(""), ctx.getChannelId())
        val dev = DeviceInformation
        json.put(StringDecoder.decode(""), AESUtils.encrypt(dev.getDeviceInfo()))
        json.put(StringDecoder.decode(""), now)
        json.put(StringDecoder.decode(""), AESUtils.generateSign(now, StringDecoder.decode("")))
        json.put(StringDecoder.decode(""), StringDecoder.decode(""))
        json.put(StringDecoder.decode(""), StringDecoder.decode(""))
        json.put(StringDecoder.decode(""), SecurityHelper.encryptPayload(ctx.getUserKey()))
        json.put(StringDecoder.decode(""), SecurityHelper.digest(ctx.getUserKey()))
        json.put(StringDecoder.decode(""), SecurityHelper.digest(ctx.getUserKey()).toString())
        json.put(StringDecoder.decode(""), SecurityHelper.encryptPayload(ctx.getUserKey()))
        json.put(StringDecoder.decode(""), dev.getDeviceModel())
        json.put(StringDecoder.decode(""), dev.getDeviceModel())
        json.put(StringDecoder.decode(""), dev.getOsVersion())
        json.put(StringDecoder.decode(""), dev.getManufacturer())
        json.put(StringDecoder.decode(""), SecurityHelper.timeZone())
        json.put(StringDecoder.decode(""), StringDecoder.decode(""))
        json.put(StringDecoder.decode(""), ctx.getProductType())
        json.put(StringDecoder.decode(""), ctx.getRegion())
        json.put(StringDecoder.decode(""), ctx.getRegion())
        json.put(StringDecoder.decode(""), dev.getOsVersion())
        json.put(StringDecoder.decode(""), dev.getImei())
        json.put(StringDecoder.decode(""), dev.getScreenInfo())
        json.put(StringDecoder.decode(""), dev.getMacAddress())
        json.put(StringDecoder.decode(""), AccountConfig.isEnabled())
        return json
    }

    fun restartToLauncher(activity: Activity) {
        AppCore.showSplashAdHolder(activity, object : AuthListener {
            override fun onSuccess() {
                ActivityUtils.finishAllActivities()
                val intent = Intent(activity, MyLauncherActivity::class.java)
                activity.startActivity(intent)
            }

            override fun onState(code: Int) {
            }
        })
    }

    interface ResultCallback {
        fun onResult(status: Int)
    }
}
