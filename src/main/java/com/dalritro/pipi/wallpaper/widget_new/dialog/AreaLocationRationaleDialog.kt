package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.ResultCallback

@SuppressLint("ViewConstructor")
class AreaLocationRationaleDialog(
    context: Context,
    private val callback: ResultCallback<Int>
) : BaseCenterPopupView(context) {

    companion object {
        const val RESULT_CLOSED = 0
        const val RESULT_CONFIRMED = 1
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_widget_area_location_rationale

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            callback.call(RESULT_CLOSED)
            dismiss()
        }
        findViewById<TextView>(R.id.tvOpen).setOnClickListener {
            callback.call(RESULT_CONFIRMED)
            dismiss()
        }
    }
}
