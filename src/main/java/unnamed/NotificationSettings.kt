package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.core.WallpaperMode
import com.dalritro.pipi.wallpaper.detail.MulticlassWallpaperSetHelper
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.notification.operate.OperateNotificationBroadcast
import com.dalritro.pipi.wallpaper.notification.operate.PendingIntentEnum

/**
 * The resident notification of the live video wallpaper and what its buttons do: the sound switch,
 * the next wallpaper of the set, the timed switch on or off, and the set's page.
 */
object NotificationSettings {
    const val CHANNEL_ID = "wallpaper_resident"
    const val NOTIFICATION_ID = 1001
    private const val KEY_SOUND = "notification_sound_enabled"

    fun isSoundEnabled(): Boolean = SPUtils.getInstance().getBoolean(KEY_SOUND, true)

    fun setSoundEnabled(enabled: Boolean) {
        SPUtils.getInstance().put(KEY_SOUND, enabled)
        show(Utils.getApp())
    }

    fun switchPreview() {
        VideoWallpaperService.send(Utils.getApp(), VideoWallpaperService.COMMAND_NEXT)
    }

    fun timeSwitch() {
        MulticlassWallpaperSetHelper.setAutoEnabled(!MulticlassWallpaperSetHelper.isAutoEnabled())
        VideoWallpaperService.send(Utils.getApp(), VideoWallpaperService.COMMAND_RELOAD)
        show(Utils.getApp())
    }

    fun layoutBackground() {
        val app = Utils.getApp()
        app.startActivity(Intent(app, MulticlassWallpaperAct::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Shows (or updates) the resident notification, in its own channel. */
    fun show(context: Context) {
        val manager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.detail_notification_channel)
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW))
        }
        val sound = isSoundEnabled()
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.icon)
            .setContentTitle(context.getString(R.string.detail_notification_title))
            .setOngoing(true)
            .addAction(0, context.getString(if (sound) R.string.detail_notification_mute else R.string.detail_notification_unmute),
                button(context, PendingIntentEnum.Sound) { it.putExtra(StringDecoder.decode("fl5FXFw="), sound) })
            .addAction(0, context.getString(R.string.detail_notification_next), button(context, PendingIntentEnum.SwitchPreview) {})
        // the timed switch belongs to the multi-wallpaper set, whose settings are read only while it plays
        if (VideoWallpaperService.currentMode() == WallpaperMode.MULTICLASS) {
            builder.addAction(0, context.getString(if (MulticlassWallpaperSetHelper.isAutoEnabled()) R.string.detail_notification_timer_off
                else R.string.detail_notification_timer_on), button(context, PendingIntentEnum.TimeSwitchPreview) {})
        }
        val notification = builder
            .addAction(0, context.getString(R.string.detail_notification_layout), button(context, PendingIntentEnum.LayoutBackground) {})
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    private fun button(context: Context, which: PendingIntentEnum, extras: (Intent) -> Unit): PendingIntent {
        val intent = Intent(context, OperateNotificationBroadcast::class.java)
            .putExtra(StringDecoder.decode("fVReVlFXUHJeR1g="), which.id)
        extras(intent)
        return PendingIntent.getBroadcast(context, which.id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
