package unnamed

import android.app.Activity
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.bean.PageTag

/** Launches from one of the app's own notifications: they name the page to open under [EXTRA_PAGE]. */
object NotificationRouter {
    const val EXTRA_PAGE = "notification_page"

    fun isNotificationIntent(intent: Intent): Boolean = intent.hasExtra(EXTRA_PAGE)

    fun handleNotification(activity: Activity, intent: Intent) {
        activity.startActivity(IntentChecker.createIntent(activity, intent.getIntExtra(EXTRA_PAGE, PageTag.MAIN.id)))
    }
}
