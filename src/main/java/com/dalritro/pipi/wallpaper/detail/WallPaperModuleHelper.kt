package com.dalritro.pipi.wallpaper.detail

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.detail.elment.SettingSuccessful4DecorateDialog
import com.dalritro.pipi.wallpaper.detail.elment.SettingSuccessfulDialog
import com.dalritro.pipi.wallpaper.detail.elment.ShareDialog
import com.dalritro.pipi.wallpaper.detail.elment.SupportAuthor4VipDialog
import com.dalritro.pipi.wallpaper.home.bean.LocalPathBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.video_community.VideoCommunityBean
import com.lxj.xpopup.core.BasePopupView
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.ActionLogger
import unnamed.AppStateManager
import com.lxj.xpopup.XPopup
import unnamed.DownloadCallback
import unnamed.ExecInfo
import unnamed.IntentExtras
import unnamed.NetworkClient
import unnamed.NetworkClient2
import unnamed.PayCallback
import unnamed.PermissionCallback
import unnamed.StringDecoder
import unnamed.WallPaperStatusEvent
import unnamed.WallpaperSaver

/**
 * The wallpaper module's shared rules: where wallpapers are stored, how they are set (static through
 * WallpaperManager, dynamic through [VideoWallpaperService]), how many have been set, the wallpaper
 * sound switch, and the collect, like and view reports.
 */
object WallPaperModuleHelper {
    /** The request code of the live-wallpaper chooser opened for one video wallpaper. */
    const val REQUEST_CODE_VIDEO = 50004

    private const val KEY_MUTED = "wallpaper_video_muted"
    private const val KEY_SET_COUNT = "wallpaper_set_count_"
    private const val KEY_FREE_COUNT = "wallpaper_free_count"

    private var popupRef: WeakReference<BasePopupView>? = null

    /** Whether the video wallpapers play muted (the sound switch is off). */
    fun isGuideShown(): Boolean = SPUtils.getInstance().getBoolean(KEY_MUTED, false)

    fun setGuideShown(muted: Boolean) {
        SPUtils.getInstance().put(KEY_MUTED, muted)
    }

    /** How many wallpapers of [type] the user has set; [WallpaperEnumType.AllWallpaper] counts every kind. */
    fun getSetCount(type: WallpaperEnumType): Int = SPUtils.getInstance().getInt(KEY_SET_COUNT + type.name, 0)

    private fun countSet(scene: SetSuccessScene) {
        val kinds = arrayListOf(WallpaperEnumType.AllWallpaper)
        when (scene) {
            SetSuccessScene.CHARGE_ANIM -> kinds.add(WallpaperEnumType.ChargeWallpaper)
            SetSuccessScene.DESKTOP_THEME -> kinds.add(WallpaperEnumType.ThemeWallpaper)
            SetSuccessScene.DECORATE_WALLPAPER -> kinds.add(WallpaperEnumType.DecorateWallpaper)
            else -> {}
        }
        kinds.forEach { SPUtils.getInstance().put(KEY_SET_COUNT + it.name, getSetCount(it) + 1) }
    }

    fun decrementFreeCount() {
        val left = SPUtils.getInstance().getInt(KEY_FREE_COUNT, 0)
        if (left > 0) SPUtils.getInstance().put(KEY_FREE_COUNT, left - 1)
    }

    fun getPopupRef(): WeakReference<BasePopupView>? = popupRef

    fun setPopupRef(ref: WeakReference<BasePopupView>?) {
        popupRef = ref
    }

    // ---- where the files are

    private fun dir(root: File?, name: String): String {
        val dir = File(root ?: Utils.getApp().filesDir, name)
        dir.mkdirs()
        return dir.absolutePath + File.separator
    }

    /** The folder of everything the module keeps; clearing the cache empties it. */
    fun getCacheRootDir(context: Context): String = dir(context.getExternalFilesDir(null) ?: context.filesDir, "wallpaper")

    /** The folder of the downloaded wallpapers. */
    fun getWallpaperCacheDir(context: Context): String = dir(File(getCacheRootDir(context)), "download")

    /** The folder of the 3D wallpapers' model files. */
    fun getVideoWallpaperDir(): String = dir(File(getCacheRootDir(Utils.getApp())), "model")

    /** The folder of the interactive wallpapers' videos. */
    fun getVideoCacheDir(): String = dir(File(getCacheRootDir(Utils.getApp())), "video")

    /** The file a community video is cached in. */
    fun getVideoCachePath(context: Context, bean: VideoCommunityBean): String =
        dir(File(getCacheRootDir(context)), "video") + bean.videoId + ".mp4"

    /** The folder of the magic wallpapers' pictures. */
    val albumCacheDir: String
        get() = dir(File(getCacheRootDir(Utils.getApp())), "album")

    /** The folder of the magic wallpapers' element pictures. */
    val imageCacheDir: String
        get() = dir(File(getCacheRootDir(Utils.getApp())), "image")

    /**
     * The file a wallpaper is downloaded to (from its download URL, else its video URL); a wallpaper the
     * user made is its made file.
     */
    fun getWallpaperFilePath(context: Context?, bean: WallPaperBean): String {
        if (bean.userMakeWallpaper) return getMadeFilePath(context ?: Utils.getApp(), bean.userMakeWallpaperId.orEmpty())
        val url = if (bean.downloadUrl.isNullOrEmpty()) bean.videoUrl else bean.downloadUrl
        val name = url?.substringAfterLast('/')?.substringBefore('?').orEmpty()
        val extension = if (name.contains('.')) name.substringAfterLast('.') else if (bean.videoUrl.isNullOrEmpty()) "png" else "mp4"
        return getWallpaperCacheDir(context ?: Utils.getApp()) + bean.id + "." + extension
    }

    /** The file the make pages save a made wallpaper named [fileName] as (MakeVideoActivity.onSaveStart). */
    fun getMadeFilePath(context: Context, fileName: String): String =
        File(context.getExternalFilesDir(StringDecoder.decode("")), fileName).path

    /** Saves [bean] to the gallery: its video in [mode] 0 (dynamic), its picture in mode 1 (static). */
    fun downloadWallpaper(context: Context, mode: Int, bean: WallPaperBean) {
        val callback = object : WallpaperSaver.DownloadCallback {
            override fun onComplete() {}

            override fun onError() {
                ToastUtils.showShort(R.string.detail_download_failed)
            }

            override fun onProgress(progress: Int, total: Int) {}
        }
        if (mode == 0) WallpaperSaver.saveWallpaper(context, bean, callback) else WallpaperSaver.cacheBigImage(context, bean, callback)
    }

    // ---- setting

    private fun setStream(context: Context, file: File): Boolean = try {
        FileInputStream(file).use { WallpaperManager.getInstance(context).setStream(it) }
        true
    } catch (e: Exception) {
        false
    }

    /** Sets the picture at [path] as the static wallpaper, and says so. */
    fun setPictureWallpaper(activity: Activity, path: String?) {
        val file = File(path ?: return)
        if (file.isFile && setStream(activity, file)) {
            notifySetSuccess(activity, SetSuccessScene.STATIC_WALLPAPER, null, IntentExtras.extrasOf(activity))
        } else {
            ToastUtils.showShort(R.string.detail_set_failed)
        }
    }

    /** Sets the picture of [bean] as the static wallpaper, downloading it first when it is not there yet. */
    fun setupStaticWallpaper(activity: Activity, bean: WallPaperBean) {
        DownloadHelper.download(activity, bean, object : DownloadCallback<WallPaperBean> {
            override fun onProgress(progress: Int, state: Int) {}

            override fun onError() {
                ToastUtils.showShort(R.string.detail_download_failed)
            }

            override fun onSuccess(result: WallPaperBean) {
                if (activity.isDestroyed) return
                if (setStream(activity, File(getWallpaperFilePath(activity, result)))) {
                    notifySetSuccess(activity, SetSuccessScene.STATIC_WALLPAPER, result, IntentExtras.extrasOf(activity))
                } else {
                    ToastUtils.showShort(R.string.detail_set_failed)
                }
            }
        })
    }

    fun isVideoWallpaperActive(context: Context): Boolean {
        val info = WallpaperManager.getInstance(context).wallpaperInfo ?: return false
        return info.packageName == context.packageName && info.serviceName == VideoWallpaperService::class.java.name
    }

    /** Has the running video wallpaper take up the sound switch. */
    fun startVideoWallpaperService(context: Context) {
        VideoWallpaperService.send(context, VideoWallpaperService.COMMAND_VOLUME)
    }

    /** Has the running video wallpaper play its video again from the start, with the sound switch as it is. */
    fun startVideoWallpaperRefresh(context: Context) {
        VideoWallpaperService.send(context, VideoWallpaperService.COMMAND_RELOAD)
    }

    /**
     * Sets the downloaded video of [bean] as the live wallpaper: the running video wallpaper plays it at
     * once; else the live-wallpaper chooser opens on [VideoWallpaperService], and [activity] hears back
     * under [REQUEST_CODE_VIDEO].
     */
    fun applyWallpaper(bean: WallPaperBean, activity: Activity, source: Int, silent: Boolean) {
        VideoWallpaperService.setSingle(bean)
        if (isVideoWallpaperActive(activity)) {
            startVideoWallpaperRefresh(activity)
            notifySetSuccess(activity, SetSuccessScene.DYNAMIC_WALLPAPER, bean, IntentExtras.extrasOf(activity))
        } else {
            ActionLogger.enableSkipAds()
            activity.startActivityForResult(chooserIntent(activity), REQUEST_CODE_VIDEO)
        }
    }

    /**
     * Sets the video made as [fileName] (in the app's files folder) as the live wallpaper: the running
     * video wallpaper plays it at once; else the chooser opens, and [activity] hears back under [requestCode].
     */
    fun launchVideoPicker(activity: Activity, fileName: String, requestCode: Int) {
        val made = WallPaperBean()
        made.userMakeWallpaper = true
        made.localPathBean = LocalPathBean(getMadeFilePath(activity, fileName))
        VideoWallpaperService.setSingle(made)
        if (isVideoWallpaperActive(activity)) {
            startVideoWallpaperRefresh(activity)
        } else {
            ActionLogger.enableSkipAds()
            activity.startActivityForResult(chooserIntent(activity), requestCode)
        }
    }

    /** The live-wallpaper chooser, opened on [VideoWallpaperService]. */
    fun chooserIntent(context: Context): Intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        .putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(context.packageName, VideoWallpaperService::class.java.name)
        )

    /** Counts a set wallpaper (or other item) of [scene] and tells the user it is set. */
    fun notifySetSuccess(activity: Activity, scene: SetSuccessScene, pageBean: ExecInfo? = null, pageTag: PageTag? = null) {
        countSet(scene)
        val dialog = if (scene == SetSuccessScene.DECORATE_WALLPAPER) SettingSuccessful4DecorateDialog(activity, scene, pageBean)
        else SettingSuccessfulDialog(activity, scene, null, pageBean)
        XPopup.Builder(activity).asCustom(dialog).show()
    }

    fun share(activity: Activity, bean: WallPaperBean, mode: Int) {
        XPopup.Builder(activity).asCustom(ShareDialog(activity, mode, bean)).show()
    }

    // ---- paid items

    /** Whether the app asks for VIP rather than offering ads. */
    fun shouldShowVipGuide(): Boolean = AppStateManager.isIapMode()

    /** A VIP may use the item at once ([PayCallback.onSuccess]); anyone else goes on to unlock it ([PayCallback.onFailure]). */
    fun checkPayPermission(activity: Activity, eventHelper: EventHelper, callback: PayCallback<Int, Int>) {
        if (AppStateManager.isVipUser()) callback.onSuccess(eventHelper.actionType) else callback.onFailure(eventHelper.actionType)
    }

    /** A VIP-only item asks the user to support its author with VIP; a free one goes on to its ad at once. */
    fun showSupportAuthorDialog(activity: Activity, eventHelper: EventHelper, callback: PermissionCallback) {
        if (eventHelper.bean?.execVipFeatures == 1) {
            XPopup.Builder(activity).asCustom(SupportAuthor4VipDialog(activity, eventHelper)).show()
        } else {
            callback.onGranted()
        }
    }

    // ---- reports

    /** Reports an action of [type] (0 collect, 1 like, 4 view) on the wallpaper [wallPaper]. */
    fun reportWallPaperStatus(type: Int, wallPaper: Int) {
        report(type, wallPaper, false) {}
    }

    /** Collects (type 0) or likes (type 1) a wallpaper; once the server has it, every list hears of it. */
    fun collect(type: Int, id: Int) {
        report(type, id, false) { EventBus.getDefault().post(WallPaperStatusEvent(id, type, false)) }
    }

    fun cancelCollect(type: Int, id: Int) {
        report(type, id, true) { EventBus.getDefault().post(WallPaperStatusEvent(id, type, true)) }
    }

    private fun report(type: Int, id: Int, cancel: Boolean, done: () -> Unit) {
        val json = JSONObject().put("wallpaperId", id).put("type", type).put("cancel", cancel)
        NetworkClient2().postEvent(json, object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) = done()

            override fun onFailure(json: JSONObject?) {}
        })
    }
}
