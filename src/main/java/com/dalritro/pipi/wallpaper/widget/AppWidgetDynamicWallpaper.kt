package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

class AppWidgetDynamicWallpaper : AppWidgetProvider() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Tag.logDefaultTag(StringDecoder.decode(""))
        super.onReceive(context, intent)

    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        Tag.logDefaultTag(StringDecoder.decode(""))

        for (appWidgetId in appWidgetIds) {
            Tag.logDefaultTag(StringDecoder.decode("") + appWidgetId)
            Widget4DynamicWallpaperManager.addWidget(context, appWidgetId)

        }

    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        Tag.logDefaultTag(StringDecoder.decode(""))

        var widgetSize: String? = ""

        for (appWidgetId in appWidgetIds) {
            widgetSize = Widget4DynamicWallpaperManager.getWidgetName(appWidgetId)

            Widget4DynamicWallpaperManager.removeWidget(appWidgetId)
        }


        AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
            event_name = StringDecoder.decode(""),
            category = StringDecoder.decode(""),
            action = StringDecoder.decode(""),
            label = widgetSize.toString()
        ))

    }

    override fun onEnabled(context: Context) {
        // When the first widget is created
        Tag.logDefaultTag(StringDecoder.decode(""))
    }

    override fun onDisabled(context: Context) {
        // When the last widget is removed
        Tag.logDefaultTag(StringDecoder.decode(""))
    }
}
