package com.dalritro.pipi.wallpaper.theme.shortcuts

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.blankj.utilcode.util.ImageUtils
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import java.lang.ref.WeakReference

/**
 * Puts a theme's app icons on the launcher as pinned shortcuts. The screen that sets icons
 * registers itself; [setPendingApps] then asks the launcher to pin the apps one after another, each
 * when the launcher reports the one before as pinned. Each shortcut opens its app.
 */
object ShortcutsManager {
    private const val ACTION_PINNED = "com.dalritro.pipi.wallpaper.action.SHORTCUT_PINNED"
    private var activity: WeakReference<Activity>? = null
    private val pending = ArrayList<AppInfoBean>()
    private val pinnedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            pinNext()
        }
    }

    fun register(activity: Activity) {
        this.activity = WeakReference(activity)
        activity.registerReceiver(pinnedReceiver, IntentFilter(ACTION_PINNED))
    }

    fun unregister(activity: Activity) {
        try {
            activity.unregisterReceiver(pinnedReceiver)
        } catch (e: IllegalArgumentException) {
        }
        if (this.activity?.get() === activity) {
            this.activity = null
            pending.clear()
        }
    }

    /** Replaces the apps waiting to be pinned and pins the first; nothing pins without a registered screen. */
    fun setPendingApps(list: List<AppInfoBean>) {
        pending.clear()
        pending.addAll(list)
        pinNext()
    }

    private fun pinNext() {
        val context = activity?.get() ?: return
        if (pending.isEmpty() || !ShortcutManagerCompat.isRequestPinShortcutSupported(context)) return
        val app = pending.removeAt(0)
        val open = context.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(app.packageName)
        val builder = ShortcutInfoCompat.Builder(context, app.packageName + "_" + app.themeId)
            .setShortLabel(app.label.ifEmpty { app.packageName })
            .setIntent(open)
        app.icon?.let { builder.setIcon(IconCompat.createWithBitmap(ImageUtils.drawable2Bitmap(it))) }
        val pinned = PendingIntent.getBroadcast(
            context, 0, Intent(ACTION_PINNED).setPackage(context.packageName), PendingIntent.FLAG_UPDATE_CURRENT
        )
        ShortcutManagerCompat.requestPinShortcut(context, builder.build(), pinned.intentSender)
    }

    /** The apps that the launcher can open, one entry for each package. */
    fun getInstalledApps(context: Context): List<AppInfoBean> {
        val pm = context.packageManager
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return pm.queryIntentActivities(launcher, 0).distinctBy { it.activityInfo.packageName }.map {
            AppInfoBean().apply {
                label = it.loadLabel(pm).toString()
                packageName = it.activityInfo.packageName
                icon = it.loadIcon(pm)
            }
        }
    }

    fun getLauncherActivity(context: Context, packageName: String): String =
        context.packageManager.getLaunchIntentForPackage(packageName)?.component?.className ?: ""
}
