package com.dalritro.pipi.wallpaper.widget_new.receiver

import android.app.PendingIntent
import android.content.Context

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.AppWidgetSelectAct

import unnamed.StringDecoder

/**
 * 当前小部件规格：1x2
 */
class AppWidget12Provider: BaseAppWidgetProvider() {
    override fun getLayoutId(): Int {
        return R.layout.new_widget_default_1_2
    }

    override fun getRootViewId(): Int {
        return com.elvitor.cydtbz.R.id.rootView
    }

    override fun getClickPendingIntent(context: Context, appWidgetId: Int): PendingIntent {
        return PendingIntent.getActivity(
            context,
            appWidgetId+1000,
            AppWidgetSelectAct.createIntent(
                context,
                appWidgetId,
                StringDecoder.decode("")
            ),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
