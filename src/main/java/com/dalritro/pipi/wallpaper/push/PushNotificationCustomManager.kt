package com.dalritro.pipi.wallpaper.push

import android.app.Activity
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import org.json.JSONObject
import unnamed.IntentChecker

/**
 * Launches from a tapped push message. The push SDK hands the message over as JSON under
 * [EXTRA_MESSAGE]; its extras name the page to open under "pageId".
 */
object PushNotificationCustomManager {
    const val EXTRA_MESSAGE = "JMessageExtra"

    fun isFromPush(intent: Intent): Boolean = intent.hasExtra(EXTRA_MESSAGE)

    fun handlePushIntent(activity: Activity, intent: Intent) {
        val extras = try {
            JSONObject(intent.getStringExtra(EXTRA_MESSAGE) ?: "").optJSONObject("n_extras")
        } catch (e: Exception) {
            null
        }
        activity.startActivity(IntentChecker.createIntent(activity, extras?.optInt("pageId", PageTag.MAIN.id) ?: PageTag.MAIN.id))
    }
}
