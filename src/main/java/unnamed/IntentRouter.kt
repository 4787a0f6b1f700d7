package unnamed

import android.content.Intent

/** Reports where a launch came from: the launcher icon, a widget, a notification, a push message or a link. */
object IntentRouter {
    fun route(intent: Intent) {
        val source = when {
            intent.data != null -> "link"
            com.dalritro.pipi.wallpaper.push.PushNotificationCustomManager.isFromPush(intent) -> "push"
            NotificationRouter.isNotificationIntent(intent) -> "notification"
            IntentChecker.hasExtraFlag(intent) -> "page"
            else -> "launcher"
        }
        AnalyticsEventTracker.trackEvent("launch", AnalyticsEventTracker.buildJson("launch", source = source))
    }
}
