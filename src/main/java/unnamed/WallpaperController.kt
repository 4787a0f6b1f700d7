package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperDetailAct
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperRenderer
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperService
import java.io.File

object WallpaperController {
    private var previewBean: TouchWallpaperBean? = null
    private var desktopBean: TouchWallpaperBean? = null

    /**
     * 是否设置成功
     */
    fun isLiveWallpaperSet(context: Context): Boolean {
        val wallpaperManager = context.getSystemService(StringDecoder.encodedString01("")) as WallpaperManager?
            ?: throw NullPointerException(StringDecoder.encodedString01(""))
        val wallpaperInfo = wallpaperManager.wallpaperInfo
        return (wallpaperInfo != null
                && TextUtils.equals(context.packageName, wallpaperInfo.packageName)
                && TextUtils.equals(wallpaperInfo.serviceName, TouchWallpaperService::class.java.name))
    }

    /**
     * 设为桌面壁纸
     */
    fun applyWallpaper(
        activity: Activity,
        wallpaperBean: TouchWallpaperBean,
        sl: ((Int) -> Unit)
    ) {
        if (!isLiveWallpaperSet(activity)) {
            setDesktopBean(wallpaperBean)
            ActionLogger.enableSkipAds()
            val intent = Intent(StringDecoder.encodedString01(""))
            intent.putExtra(
                StringDecoder.encodedString01(""),
                ComponentName(activity, TouchWallpaperService::class.java)
            )
            activity.startActivityForResult(intent, 300)
        } else {
            //已设置
            setDesktopBean(wallpaperBean)
            sl.invoke(1)
        }
    }

    /**
     * 保存是否设置
     */
    fun isGuideShown(): Boolean = SPUtils.getInstance().getBoolean(TouchWallpaperDetailAct.GUIDE_SHOWN_KEY, false)

    fun isStoredEnabled(): Boolean {
        return SPUtils.getInstance().getBoolean(StringDecoder.encodedString01(""), false)
    }

    fun getCachePath(packageName: String): String {
        return (MainApplication.getCurrentApplication()?.applicationContext?.externalCacheDir?.absolutePath
                + File.separator + StringDecoder.encodedString01("") + File.separator + StringDecoder.encodedString01(
            ""
        )
                + packageName + StringDecoder.encodedString01(""))
    }

    fun getExternalCachePath(packageName: String): String {
        return (MainApplication.getCurrentApplication()?.applicationContext?.externalCacheDir?.absolutePath
                + File.separator + StringDecoder.encodedString01("") + File.separator + StringDecoder.encodedString01(
            ""
        )
                + packageName + StringDecoder.encodedString01(""))

    }

    fun setDesktopBean(
        bean: TouchWallpaperBean
    ) {
        desktopBean = bean
    }

    fun setPreviewBean(
        bean: TouchWallpaperBean
    ) {
        previewBean = bean
    }

    fun getBeanByType(
        type: TouchWallpaperRenderer.Type
    ): TouchWallpaperBean? {
        return when (type) {
            TouchWallpaperRenderer.Type.PREVIEW -> previewBean
            TouchWallpaperRenderer.Type.DESKTOP_WALLPAPER -> desktopBean
        }
    }
}
