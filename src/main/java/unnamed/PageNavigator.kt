package unnamed

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity

/**
 * Intent that opens the app through its launcher from outside (a widget); the caller adds the page
 * id and the flag that the launcher reads with IntentChecker to go on to that page.
 */
object PageNavigator {
    fun createPageIntent(context: Context): Intent =
        Intent(context, MyLauncherActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
