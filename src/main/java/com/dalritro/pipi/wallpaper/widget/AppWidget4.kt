package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.dalritro.pipi.wallpaper.R

/** The technology-style clock widget in its large size (preview `x4_tech`): the same data as [AppWidget1]. */
class AppWidget4 : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        MyAppWidgetHelper.addWidgetId(4)
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.removeWidgetId(4)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        refresh(context)
    }

    companion object {
        fun refresh(context: Context) {
            updateClockWidget(context, 4, R.layout.app_widget4, AppWidget4::class.java)
        }
    }
}
