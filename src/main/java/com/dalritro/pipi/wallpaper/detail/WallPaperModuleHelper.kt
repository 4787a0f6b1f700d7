package com.dalritro.pipi.wallpaper.detail

import android.app.WallpaperManager
import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.video_community.VideoCommunityBean
import com.lxj.xpopup.core.BasePopupView
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.NetworkClient
import unnamed.NetworkClient2
import unnamed.WallPaperStatusEvent

/**
 * The wallpaper module's shared rules: where wallpapers are stored, how they are set (static through
 * WallpaperManager), how many have been set, the wallpaper
 * sound switch, and the collect, like and view reports.
 */
object WallPaperModuleHelper {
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

    /** The file a wallpaper is downloaded to (from its download URL, else its video URL). */
    fun getWallpaperFilePath(context: Context?, bean: WallPaperBean): String {
        val url = if (bean.downloadUrl.isNullOrEmpty()) bean.videoUrl else bean.downloadUrl
        val name = url?.substringAfterLast('/')?.substringBefore('?').orEmpty()
        val extension = if (name.contains('.')) name.substringAfterLast('.') else if (bean.videoUrl.isNullOrEmpty()) "png" else "mp4"
        return getWallpaperCacheDir(context ?: Utils.getApp()) + bean.id + "." + extension
    }

    // ---- setting

    /** Sets the picture at [path] as the static wallpaper; false when there is no such picture. */
    fun setPictureWallpaper(context: Context, path: String?): Boolean {
        val file = File(path ?: return false)
        if (!file.isFile) return false
        return try {
            FileInputStream(file).use { WallpaperManager.getInstance(context).setStream(it) }
            countSet(SetSuccessScene.STATIC_WALLPAPER)
            true
        } catch (e: Exception) {
            false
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
