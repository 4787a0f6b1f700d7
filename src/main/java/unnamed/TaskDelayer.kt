package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.PermissionUtils

/**
 * Sends the user away to grant a permission: after [delay] milliseconds the app's own settings page
 * opens, and the caller resumes its request when the user comes back.
 */
object TaskDelayer {
    fun delay(context: Context, delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed({ PermissionUtils.launchAppDetailsSettings() }, delay)
    }
}
