package com.dalritro.pipi.wallpaper.lock

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.decorate.DecorateAccessibilityService
import com.dalritro.pipi.wallpaper.decorate.PermissionForDecorateViewActivity
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.dialog.Permission4TextLockDialog
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import java.io.File
import java.lang.ref.WeakReference
import unnamed.AppStateManager
import unnamed.BitmapLoader
import com.lxj.xpopup.XPopup
import unnamed.DownloadCallback
import unnamed.IntentExtras
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.StringUtils2

/**
 * 文字锁屏管理器
 *
 * 管理文字锁屏功能的核心逻辑，包括状态管理、数据存储、服务管理和界面控制。
 */
object TextLockManager {

	/** 权限申请结果回调 */
	interface PermissionCallback {
		/** 权限授予回调 */
		fun onGranted()

		/** 权限申请失败回调 */
		fun onFailed()
	}

	fun getPageTitle(page: String?): String {
		return if (page == PageTag.TEXT_LOCK_LIST_VIEW.info) {
			StringDecoder.decode("")
		} else if (page == PageTag.VIDEO_COMMUNITY.info){
			StringDecoder.decode("")
		} else {
			StringDecoder.decode("")
		}
	}

	private var lastCheckTime: Long = 0L
	private var checkIntervalMs: Long = 1000L // 1秒检测间隔
	private var bindingReference: java.lang.ref.WeakReference<TextLockService.TextLockBinder>? = null
	private var cachedAppList: ArrayList<AppInfoBean>? = null
	private var permissionCallback: PermissionCallback? = null
	private val lockEnabledKey = StringDecoder.decode("")
	private val lockTextKey = StringDecoder.decode("")
	private val lockSummaryKey = StringDecoder.decode("")
	private val appPackageListKey = StringDecoder.decode("")
	private val permissionGrantedKey = StringDecoder.decode("")
	//加载壁纸 json
	private var cachedWallPaper: WallPaperBean? = null
	private val wallPaperJsonKey = StringDecoder.decode("")
	private val lockTitleKey = StringDecoder.decode("")
	private val locationGuideShownKey = StringDecoder.decode("")
	private val overlayGuideShownKey = StringDecoder.decode("")
	private val accessibilityLockGuideShownKey = StringDecoder.decode("")

	/**
	 * 启用文字锁屏
	 *
	 * 通过SharedPreferences保存启用状态。
	 */
	fun enableLock() {
		SPUtils.getInstance().put(lockEnabledKey, true)
	}

	/**
	 * 标记权限已授予
	 */
	private fun markPermissionGranted() {
		SPUtils.getInstance().put(permissionGrantedKey, true)
	}

	/**
	 * 应用指定的文字锁屏壁纸
	 *
	 * 此方法会自动处理权限检查、壁纸下载和设置成功事件报告。
	 * 如果权限不足，会显示权限申请弹窗，用户授权后继续执行。
	 *
	 * @param activity 当前Activity上下文，为null时直接返回
	 * @param wallPaperBean 要应用的壁纸信息，为null时直接返回
	 * @param onSuccess 设置成功后的回调函数，可选
	 */
	fun applyTextLock(
		activity: Activity?,
		wallPaperBean: WallPaperBean?,
		onSuccess: () -> Unit = {}
	) {
		if (activity == null || wallPaperBean == null) return

		requestOverlayPermission(activity) {
			Tag.logDefaultTag(StringDecoder.decode(""))
			downloadIfMissing(activity, wallPaperBean) {
				Tag.logDefaultTag(StringDecoder.decode(""))
				applyWallPaperAsLock(activity, wallPaperBean, onSuccess)
			}
		}
	}

	/**
	 * 检查并在需要时请求系统权限
	 *
	 * 当检测到权限未获得时，显示权限申请对话框。
	 * 用户授权后继续执行后续逻辑。
	 *
	 * @param activity 当前Activity
	 * @param onGranted 权限授权成功后的回调
	 */
	private fun requestOverlayPermission(
		activity: Activity,
		onGranted: (Int) -> Unit
	) {
		if (hasOverlayPermission() && isAccessibilityServiceEnabled(activity)) {
			onGranted(200)
			return
		}

		// 权限引导弹窗
		XPopup.Builder(activity)
			.asCustom(Permission4TextLockDialog(activity) { code ->
				if (code == 200) {
					onGranted(200)
				}
			})
			.show()
	}

	/**
	 * 下载指定壁纸到本地
	 *
	 * 检查壁纸文件是否已存在，如不存在则自动下载。
	 * 下载过程中会显示进度条，下载完成后执行回调。
	 *
	 * @param activity 当前Activity
	 * @param wallPaperBean 要下载的壁纸信息
	 * @param onDownloadComplete 下载完成后的回调函数
	 */
	private fun downloadIfMissing(
		activity: Activity,
		wallPaperBean: WallPaperBean,
		onDownloadComplete: (Int) -> Unit
	) {
		val wallpaperPath = WallPaperModuleHelper.getWallpaperFilePath(activity, wallPaperBean)

		if (File(wallpaperPath).exists()) {
			onDownloadComplete(200)
			return
		}

		AppStateManager.showProgressBar(StringDecoder.decode(""), activity = activity)

		DownloadHelper.download(activity, wallPaperBean,
			object : DownloadCallback<WallPaperBean> {
				override fun onProgress(current: Int, total: Int) {}

				override fun onSuccess(result: WallPaperBean) {
					AppStateManager.hideProgressBar(activity)

					if (activity.isDestroyed) return

					val isExists = File(WallPaperModuleHelper.getWallpaperFilePath(activity, wallPaperBean)).exists()
					if (isExists) {
						onDownloadComplete(200)
					}
				}

				override fun onError() {
					AppStateManager.hideProgressBar(activity)
				}
			})
	}

	/**
	 * 打开系统设置页面
	 *
	 * @param context 用于启动Activity的上下文
	 */
	fun openSystemSettings(context: Context) {
		val settingsIntent = Intent(StringDecoder.decode(""))
		context.startActivity(settingsIntent)
	}

	/**
	 * 获取已缓存的文字锁屏壁纸信息
	 *
	 * 从SharedPreferences中读取锁屏壁纸的JSON数据并反序列化为WallPaperBean。
	 *
	 * @return 壁纸信息对象，如果不存在或读取失败则返回null
	 */
	fun getCacheWallPager(): WallPaperBean? {
		var wallPagerInfoReuslt = cachedWallPaper
		if (cachedWallPaper == null) {
			val wallPagerInfoJson = SPUtils.getInstance().getString(wallPaperJsonKey)
			if (!TextUtils.isEmpty(wallPagerInfoJson)) {
				var tWallPagerInfo: WallPaperBean? = null
				try {
					tWallPagerInfo = GsonUtils.fromJson(wallPagerInfoJson, WallPaperBean::class.java)
					if (tWallPagerInfo == null) return null
				} catch (e: Exception) {
					return null
				}
				cachedWallPaper = tWallPagerInfo
				wallPagerInfoReuslt = cachedWallPaper
			}
		}
		return wallPagerInfoReuslt
	}

	/**
	 * 应用壁纸为文字锁屏
	 *
	 * 将指定的壁纸设置为锁屏界面背景，包括启用锁屏功能、保存壁纸信息、
	 * 启动锁屏服务、发送设置成功事件等操作。
	 *
	 * @param activity 当前Activity上下文，用于UI操作和事件报告
	 * @param wallPaperBean 要设置为锁屏的壁纸信息
	 * @param onSetSuccess 设置成功后的回调函数，默认为空操作
	 */
	fun applyWallPaperAsLock(activity: Activity, wallPaperBean: WallPaperBean, onSetSuccess: () -> Unit = {}) {
		enableLock()
		cachedWallPaper = wallPaperBean
		val wpJson = GsonUtils.toJson(wallPaperBean)
		SPUtils.getInstance().put(wallPaperJsonKey, wpJson)
		bindLockService(activity)
		WallPaperModuleHelper.notifySetSuccess(
			activity,
			SetSuccessScene.TEXT_LOCK,
			wallPaperBean,
			IntentExtras.extrasOf(activity)
		)
		saveCachedAppPackageNames()
		markPermissionGranted()
		onSetSuccess()
	}

	/**
	 * 持久化内存中缓存的应用包名列表
	 */
	private fun saveCachedAppPackageNames() {
		saveAppPackageNames(cachedAppList)
	}

	/**
	 * 禁用文字锁屏功能
	 *
	 * 通过SharedPreferences保存禁用状态。
	 */
	fun disableLock() {
		SPUtils.getInstance().put(lockEnabledKey, false)
	}

	/**
	 * 获取已保存的文字锁屏内容
	 *
	 * 从SharedPreferences中读取之前保存的锁屏文字内容。
	 *
	 * @return 锁屏文字内容
	 */
	fun getLockText(): String {
		return BitmapLoader.prefs.getString(lockTextKey, "")
	}

	/**
	 * 获取已保存的锁屏标题内容
	 *
	 * 从SharedPreferences中读取之前保存的锁屏标题内容。
	 *
	 * @return 锁屏标题内容
	 */
	fun getLockTitle(): String {
		return BitmapLoader.prefs.getString(lockTitleKey, "")
	}


	/**
	 * 保存锁屏标题内容
	 *
	 * 将锁屏标题内容保存到SharedPreferences中。
	 *
	 * @param lockText 要保存的标题内容
	 */
	private fun saveLockTitle(lockText: String) {
		BitmapLoader.prefs.put(lockTitleKey, lockText)
	}

	/**
	 * 检查是否已获得系统权限
	 *
	 * 检查文字锁屏功能所需的系统权限状态。
	 * 如果当前API版本低于23，直接返回true；
	 * 否则检查悬浮窗权限是否已获得。
	 *
	 * @return true表示已获得权限，false表示需要申请权限
	 */
	fun hasOverlayPermission(): Boolean {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtils.isGrantedDrawOverlays()
	}

	/**
	 * 保存锁屏摘要信息
	 *
	 * 将锁屏摘要文字保存到SharedPreferences中。
	 *
	 * @param summary 摘要文字内容
	 */
	fun saveLockSummary(summary: String) {
		SPUtils.getInstance().put(lockSummaryKey, summary)
	}

	/**
	 * 获取已保存的锁屏摘要信息
	 *
	 * @return 摘要文字，默认显示提示文字
	 */
	fun getLockSummary(): String {
		val summary = SPUtils.getInstance().getString(
			lockSummaryKey,
			StringDecoder.decode("")
		)
		return summary
	}

	/**
	 * 启动权限申请流程
	 *
	 * 保存权限结果回调，然后启动权限申请页面。
	 *
	 * @param context 用于启动Activity的上下文
	 * @param resultCallback 权限申请结果回调
	 */
	fun startPermissionRequest(context: Context, resultCallback: ResultCallback<Int>) {
		permissionCallback = object : PermissionCallback {
			override fun onGranted() {
				resultCallback.call(1)
			}

			override fun onFailed() {
				resultCallback.call(0)
			}
		}
		val intent = Intent(context, PermissionForDecorateViewActivity::class.java)
		context.startActivity(intent)
	}

	/**
	 * 通知锁屏服务隐藏锁屏界面
	 */
	fun notifyLockService() {
		getBinder()?.hideLock()
	}

	/**
	 * 设置TextLockService的绑定引用
	 *
	 * @param binder TextLockService的绑定引用
	 */
	fun setBinderReference(binder: WeakReference<TextLockService.TextLockBinder>?) {
		bindingReference = binder
	}

	/**
	 * 获取TextLockService的绑定引用
	 *
	 * @return TextLockService的绑定引用，如果未绑定则返回null
	 */
	fun getBinderReference(): java.lang.ref.WeakReference<TextLockService.TextLockBinder>? {
		return bindingReference
	}

	/**
	 * 调用权限授予回调
	 *
	 * 通知外部组件权限已授予，并清除回调。
	 */
	fun invokeGrantedCallback() {
		permissionCallback?.onGranted()
		permissionCallback = null
	}

	/**
	 * 调用权限失败回调
	 *
	 * 通知外部组件权限申请失败，并清除回调。
	 */
	fun invokeFailedCallback() {
		permissionCallback?.onFailed()
		permissionCallback = null
	}

	/**
	 * 设置应用程序列表缓存
	 *
	 * 缓存应用信息列表，设置锁屏时会持久化其包名。
	 *
	 * @param apps 要缓存的应用信息列表
	 */
	fun setAppInfoList(apps: ArrayList<AppInfoBean>?) {
		cachedAppList = apps
	}

	/**
	 * 保存应用包名列表到SharedPreferences
	 *
	 * 将应用包名列表序列化为JSON字符串并保存。
	 *
	 * @param apps 包含应用包名的列表，如果为null则保存空列表
	 */
	fun saveAppPackageNames(apps: ArrayList<AppInfoBean>?) {
		val packageNames = ArrayList<String>()
		apps?.forEach {
			packageNames.add(it.packageName)
		}
		val json = GsonUtils.toJson(packageNames)
		SPUtils.getInstance().put(appPackageListKey, json)
	}

	/**
	 * 从SharedPreferences获取应用包名列表
	 *
	 * 从持久化存储中读取已保存的应用包名列表。
	 *
	 * @return 应用包名列表
	 */
	fun getAppPackageList(): List<String> {
		val jsonStr = SPUtils.getInstance().getString(appPackageListKey, StringDecoder.decode(""))
		return GsonUtils.fromJson<List<String>>(
			jsonStr, GsonUtils.getListType(String::class.java)
		)
	}

	/**
	 * 获取已缓存的应用信息列表
	 *
	 * @return 应用信息列表，如果未缓存则返回null
	 */
	fun getAppInfoList(): ArrayList<AppInfoBean>? {
		return cachedAppList
	}

	/**
	 * 绑定文字锁屏服务
	 *
	 * 通过Intent绑定TextLockService，建立与锁屏服务的连接。
	 *
	 * @param context 用于绑定服务的上下文
	 */
	private fun bindLockService(context: Context) {
		val serviceIntent = Intent(
			context,
			TextLockService::class.java
		)
		context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
	}

	/**
	 * TextLockService的服务连接对象
	 *
	 * 处理服务绑定和解绑事件。
	 */
	private val serviceConnection = object : ServiceConnection {
		/**
		 * 服务连接成功回调
		 *
		 * 当成功绑定到TextLockService时调用，获取服务的Binder对象。
		 *
		 * @param name 已连接的服务组件名
		 * @param service 服务的IBinder对象
		 */
		override fun onServiceConnected(name: ComponentName, service: IBinder) {
			Tag.logDefaultTag(StringDecoder.decode(""))
			val binder = service as TextLockService.TextLockBinder
			setBinderReference(WeakReference(binder))
		}

		/**
		 * 服务连接断开回调
		 *
		 * 当服务意外断开时调用。
		 *
		 * @param name 断开连接的服务组件名
		 */
		override fun onServiceDisconnected(name: ComponentName) {
			Tag.logDefaultTag(StringDecoder.decode(""))
		}
	}

	/**
	 * 设置检测间隔时间
	 *
	 * 设置应用启动检测的时间间隔，最小为1秒。
	 *
	 * @param intervalMs 检测间隔的毫秒数
	 */
	fun setCheckIntervalMs(intervalMs: Long) {
		checkIntervalMs = if (intervalMs < 1000L) {
			1000L
		} else {
			intervalMs
		}
	}

	/**
	 * 更新最后检查时间
	 *
	 * 记录当前系统时间到内存中，用于防抖控制。
	 */
	fun updateLastCheckTime() {
		this.lastCheckTime = System.currentTimeMillis()
	}

	/**
	 * 检查当前是否可以进行新的检测
	 *
	 * 根据检测间隔判断是否可以进行新的应用启动检测。
	 *
	 * @return true表示可以检测，false表示在防抖期间
	 */
	private fun isCheckDue(): Boolean {
		return System.currentTimeMillis() - lastCheckTime > checkIntervalMs
	}

	/**
	 * 获取TextLockService的Binder实例
	 *
	 * 从绑定引用中获取TextLockBinder实例。
	 *
	 * @return TextLockBinder实例，如果未绑定则返回null
	 */
	private fun getBinder(): TextLockService.TextLockBinder? {
		return bindingReference?.get()
	}

	/**
	 * 刷新锁屏内容
	 *
	 * 如果存在锁屏壁纸且满足检测时间间隔，则显示锁屏界面。
	 */
	fun refreshLockIfDue() {
		if (getCacheWallPager() != null && isCheckDue()) {
			getBinder()?.showLock()
		}
	}

	/**
	 * 处理应用切换
	 *
	 * 锁屏已启用时，切换到已保存列表中的应用则显示锁屏，否则隐藏锁屏。
	 *
	 * @param packageName 当前应用包名
	 */
	fun onAppSwitched(packageName: String) {
		if (isLockEnabled()) {
			if (getAppPackageList().contains(packageName)) {
				refreshLockIfDue()
			} else {
				notifyLockService()
			}
		}
	}

	/**
	 * 保存锁屏标题和内容
	 *
	 * 同时保存锁屏标题和内容到持久化存储中。
	 *
	 * @param lockText 锁屏内容
	 * @param lockSummary 锁屏标题
	 */
	fun saveLockContent(lockText: String, lockSummary: String) {
		saveLockText(lockText)
		saveLockTitle(lockSummary)
	}

	/**
	 * 恢复锁屏服务
	 *
	 * 如果锁屏功能已启用，则重新绑定锁定服务。
	 */
	fun resumeLock(context: Context) {
		if (isLockEnabled()) {
			enableLock()
			bindLockService(context)
		}
	}

	fun isGuideShown(): Boolean {
		return SPUtils.getInstance().getBoolean(locationGuideShownKey, false)
	}

	fun markGuideShown() {
		SPUtils.getInstance().put(locationGuideShownKey, true)
	}

	fun clearGuideShown() {
		SPUtils.getInstance().put(locationGuideShownKey, false)
	}

	fun wasAccessibilityPrompted(): Boolean {
		return SPUtils.getInstance().getBoolean(accessibilityLockGuideShownKey, false)
	}

	fun markAccessibilityPrompted() {
		SPUtils.getInstance().put(accessibilityLockGuideShownKey, true)
	}

	fun isOverlayGuideShown(): Boolean {
		return SPUtils.getInstance().getBoolean(overlayGuideShownKey, false)
	}

	fun markOverlayGuideShown() {
		SPUtils.getInstance().put(overlayGuideShownKey, true)
	}

	fun resetOverlayGuideShown() {
		SPUtils.getInstance().put(overlayGuideShownKey, false)
	}

	/**
	 * 保存文字锁屏内容
	 *
	 * 将锁屏内容文字保存到持久化存储中。
	 *
	 * @param lockText 要保存的锁屏内容文字
	 */
	private fun saveLockText(lockText: String) {
		BitmapLoader.prefs.put(lockTextKey, lockText)
	}

	/**
	 * 检查文字锁屏功能是否已启用
	 *
	 * 通过SharedPreferences检查用户是否已启用文字锁屏功能。
	 *
	 * @return true表示已启用，false表示未启用
	 */
	fun isLockEnabled(): Boolean {
		return SPUtils.getInstance().getBoolean(lockEnabledKey, false)
	}

	/**
	 * 判断是否已授予权限
	 *
	 * 读取设置锁屏成功后保存的权限标记。
	 *
	 * @return true表示已授予权限，false表示需要申请权限
	 */
	fun isPermissionGranted(): Boolean {
		return SPUtils.getInstance().getBoolean(permissionGrantedKey, false)
	}

	/**
	 * 检查本应用的无障碍服务是否已在系统设置中开启
	 */
	fun isAccessibilityServiceEnabled(context: Context): Boolean {
		val accessibilityEnabled = StringDecoder.decode("")
		val service =
			context.packageName + "/" + DecorateAccessibilityService::class.java.canonicalName
		var string = 0
		try {
			string = Settings.Secure.getInt(
				context.applicationContext.contentResolver,
				StringDecoder.decode("")
			)
		} catch (e: Settings.SettingNotFoundException) {
		}
		val colonSplitter = TextUtils.SimpleStringSplitter(':')
		if (string == 1) {
			val settingValue = Settings.Secure.getString(
				context.applicationContext.contentResolver,
				accessibilityEnabled
			)
			if (settingValue != null) {
				colonSplitter.setString(settingValue)
				while (colonSplitter.hasNext()) {
					val componentName = colonSplitter.next()
					if (StringUtils2.isServiceMatch(componentName, service, true)) {
						return true
					}
				}
			}
		}
		return false
	}
}
