package com.dalritro.pipi.wallpaper.widget

import android.content.Context
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

class AppWeekWidget : BaseAppWidget() {
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            action = StringDecoder.decode(""),
            label = StringDecoder.decode("")
        ))
    }

    override fun createWidgetBean(id: Int): WidgetBean = WidgetBean(id).apply {
        code = StringDecoder.decode("")
    }
}
