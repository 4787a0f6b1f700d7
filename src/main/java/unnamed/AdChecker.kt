package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import java.io.Serializable

/**
 * Stand-in for the 4D wallpaper engine's set, which the tree does not hold: it puts a gravity wallpaper
 * on the desktop by handing the theme to the system's live wallpaper chooser.
 */
object AdChecker {
    private const val EXTRA_PAYLOAD = "gravity_theme"

    /** The theme to show: [filePath] and [fileName] from [GravityInfo], in the folder [folder]. */
    class Payload(val filePath: String, val fileName: String, val folder: String) : Serializable

    /** Whether one of this app's live wallpapers is on the desktop, so that it shows a new theme at once. */
    fun checkAllowed(context: Context): Boolean =
        WallpaperManager.getInstance(context).wallpaperInfo?.packageName == context.packageName

    /** Opens the live wallpaper chooser for [payload] unless this app's wallpaper already shows; the result comes back under [requestCode]. */
    fun showAd(activity: Activity, requestCode: Int, payload: Payload) {
        if (checkAllowed(activity)) return
        val intent = Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER).putExtra(EXTRA_PAYLOAD, payload)
        activity.startActivityForResult(intent, requestCode)
    }
}
