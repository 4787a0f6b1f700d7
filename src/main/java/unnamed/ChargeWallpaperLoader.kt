package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

/** Sets the charge-animation wallpaper of the assorted screen; a null bean does nothing. */
class ChargeWallpaperLoader(val activity: Activity) {
    fun load(wallPaperBean: WallPaperBean?) {
        if (wallPaperBean == null) return
        ChargeManager.showWallPaper(activity, wallPaperBean)
    }
}
