package com.dalritro.pipi.wallpaper.base

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * Puts one of the app's services (charge animation, text lock, decorate, widgets) into the foreground
 * with an ongoing notification, so the system keeps it running.
 */
class MyForegroundService private constructor() {

    fun startForeground(service: Service) {
        val name = service.applicationInfo.loadLabel(service.packageManager).toString()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW))
        }
        val icon = service.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info
        val notification = NotificationCompat.Builder(service, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(name)
            .setOngoing(true)
            .build()
        service.startForeground(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val CHANNEL_ID = "foreground"
        private const val NOTIFICATION_ID = 1001

        val instance = MyForegroundService()

        fun start(service: Service) = instance.startForeground(service)

        fun startService(service: Service) = instance.startForeground(service)
    }
}
