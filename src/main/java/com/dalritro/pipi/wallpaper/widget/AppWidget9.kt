package com.dalritro.pipi.wallpaper.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.elvitor.cydtbz.R
import unnamed.StringDecoder

class AppWidget9 : AppWidgetProvider() {

    companion object {

        @JvmField
        val ACTION_CLICK: String = StringDecoder.decode("")

        fun refresh(context: Context) {
            val views = RemoteViews(context.packageName, com.dalritro.pipi.wallpaper.R.layout.app_widget9).also {
                bindClickIntent(context, it)
            }
            AppWidgetManager.getInstance(context)
                .updateAppWidget(ComponentName(context, AppWidget9::class.java), views)
        }

        // Tapping the widget root opens the target activity with a flag extra
        private fun bindClickIntent(context: Context, views: RemoteViews) {
            val packageName = StringDecoder.decode("")
            val className = StringDecoder.decode("")
            val extraKey = StringDecoder.decode("")

            val intent = Intent(StringDecoder.decode("")).apply {
                action = ACTION_CLICK
                component = ComponentName(packageName, className)
                putExtra(extraKey, true)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    10009,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT,
                )
            views.setOnClickPendingIntent(R.id.rootView, pendingIntent)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            refresh(context)
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
        }
    }

    override fun onEnabled(context: Context) {
        MyAppWidgetHelper.notifyWidgetChanged(9)
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.notifyWidgetChanged(9)
    }

}
