package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView

/** A sheet listing the intervals at which a picture widget turns to its next photo. */
class PicturePollingIntervalDialog(context: Context, private val onSelected: (PollingIntervalEnum) -> Unit) :
    BaseBottomPopupView(context) {

    enum class PollingIntervalEnum(val time: Long, val enumName: String) {
        ThreeSecond(3_000L, "3 seconds"),
        OneMinute(60_000L, "1 minute"),
        OneHour(3_600_000L, "1 hour"),
        OneDay(86_400_000L, "1 day")
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_picture_polling_interval

    override fun onCreate() {
        super.onCreate()
        val list = findViewById<LinearLayout>(R.id.llIntervals)
        PollingIntervalEnum.values().forEach { interval ->
            list.addView(TextView(context).apply {
                text = interval.enumName
                setPadding(48, 32, 48, 32)
                setOnClickListener {
                    onSelected(interval)
                    dismiss()
                }
            }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
