package unnamed

import android.app.WallpaperManager
import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import com.dalritro.pipi.wallpaper.landing.core.view.LandingService
import com.google.gson.Gson

/**
 * Holds the landing wallpaper chosen on the make page until the live wallpaper is set, then stores it.
 */
object WallpaperStateHolder {
    private const val KEY_PATH = "landing_wallpaper_path"
    private const val KEY_GROUP = "landing_wallpaper_group"
    private var path: String? = null
    private var cachedGroup: LandingElementGroupBean? = null

    fun setPath(path: String) {
        this.path = path
    }

    fun setCachedGroup(group: LandingElementGroupBean) {
        cachedGroup = group
    }

    fun isLiveWallpaperActive(context: Context): Boolean {
        val info = WallpaperManager.getInstance(context).wallpaperInfo ?: return false
        return info.packageName == context.packageName && info.serviceName == LandingService::class.java.name
    }

    fun isWallpaperSetting(context: Context): Boolean = isLiveWallpaperActive(context)

    fun persistPath() {
        path?.let { SPUtils.getInstance().put(KEY_PATH, it) }
    }

    fun saveGroup() {
        cachedGroup?.let { SPUtils.getInstance().put(KEY_GROUP, Gson().toJson(it)) }
    }

    fun saveCurrentLandingGroup() = saveGroup()

    fun clearPaper(context: Context) {
        path = null
        cachedGroup = null
    }
}
