package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.dalritro.pipi.wallpaper.R

/** The technology-style clock widget in its small size (preview `x2_tech`): the same data as [AppWidget1]. */
class AppWidget3 : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        MyAppWidgetHelper.addWidgetId(3)
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(3)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        refresh(context)
    }

    companion object {
        fun refresh(context: Context) {
            updateClockWidget(context, 3, R.layout.app_widget3, AppWidget3::class.java)
        }
    }
}
