package com.dalritro.pipi.wallpaper.make.dialog

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

class MakeWallpaperSetUpDialog(val activity: Activity, private val type: SetUpDialogType, val callback: DialogCallback?, private val source: String = "") : BaseCenterPopupView(activity) {

    private var detailText = StringDecoder.decode("")

    override fun onCreate() {
        super.onCreate()
        if (type == SetUpDialogType.success) {
            detailText += StringDecoder.decode("")
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode(""),
                    category = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    label = source
                )
            )
        } else {
            detailText += StringDecoder.decode("")
            findViewById<ImageView>(R.id.makeDialogSetupLogo).setImageResource(R.mipmap.make_dialog_setup_failure_logo)
        }

        val spanDetailText = SpannableStringBuilder(detailText)
        spanDetailText.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
            2,
            12,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        findViewById<TextView>(R.id.makeDialogSetupDetails).text = spanDetailText

        findViewById<TextView>(R.id.makeDialogSetupSure).setOnClickListener(this::onSureClick)
        findViewById<ImageView>(R.id.makeDialogSetupClose).setOnClickListener(this::onCloseClick)
    }

    private fun onSureClick(view: View) {
        dismiss()
        callback?.onConfirm()

        if (type == SetUpDialogType.success) {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode(""),
                    category = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    label = StringDecoder.decode(""),
                    screen = source
                )
            )
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
        callback?.close()
    }

    override fun getImplLayoutId(): Int = R.layout.layout_dialog_make_setup

    interface DialogCallback {
        fun onConfirm()

        fun close()
    }

}
