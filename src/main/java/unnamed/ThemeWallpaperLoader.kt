package unnamed

import androidx.fragment.app.FragmentActivity
import com.dalritro.pipi.wallpaper.assorted.theme.AssortedThemeSetIconItemFragment

/**
 * Shows the assorted screen's theme icon setter over the activity's content. It follows the host's
 * lifecycle: while paused (another screen or a message on top), a load is ignored.
 */
class ThemeWallpaperLoader(val activity: FragmentActivity) {
    private var paused = false

    fun resume() {
        paused = false
    }

    fun pause() {
        paused = true
    }

    fun load() {
        if (paused) return
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AssortedThemeSetIconItemFragment())
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }
}
