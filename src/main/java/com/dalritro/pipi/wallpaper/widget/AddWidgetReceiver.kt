package com.dalritro.pipi.wallpaper.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

class AddWidgetReceiver : BroadcastReceiver() {

    companion object {
        @JvmField
        val EXTRA_REQUEST_CODE = StringDecoder.decode("")
    }

    private fun reportWidgetAdd(code: AddWidgetRequestCode) {
       AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            code.des
        ))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val requestCode = intent?.getIntExtra(EXTRA_REQUEST_CODE, 0)
        Tag.logDefaultTag(StringDecoder.decode("") + requestCode)
        when (requestCode) {
            AddWidgetRequestCode.PUSH.code-> reportWidgetAdd(AddWidgetRequestCode.PUSH)
            AddWidgetRequestCode.QUICK_ENTRY.code-> reportWidgetAdd(AddWidgetRequestCode.QUICK_ENTRY)
            AddWidgetRequestCode.WEEK.code-> reportWidgetAdd(AddWidgetRequestCode.WEEK)
            AddWidgetRequestCode.ICON.code-> reportWidgetAdd(AddWidgetRequestCode.ICON)
        }
    }
}
