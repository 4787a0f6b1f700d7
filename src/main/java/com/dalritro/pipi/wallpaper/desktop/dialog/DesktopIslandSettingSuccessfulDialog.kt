/*
 * A centered popup shown after setup completes. onCreate logs a show event, wires the close icon
 * and the confirm button, and loads an ad into the flAd container. Both buttons log their own
 * event and then call dismiss. The dismiss override runs closListeners after super.dismiss, so the
 * caller is notified on every dismissal that goes through this method.
 */
package com.dalritro.pipi.wallpaper.desktop.dialog

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdTag

import unnamed.AdSlot2
import unnamed.AdSlotState
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

/**
 * 完成设置弹窗
 */
class DesktopIslandSettingSuccessfulDialog(
    var activity: Activity,
    private val activityEnter: String = "",
    private val orderId: String = "",
    private val objectState: String = "",
    val closListeners: () -> Unit
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_island_setting_success
    }

    override fun onCreate() {
        trackEvent("", StringDecoder.decode("y6qt172w"))
        bindClickListeners()
        loadAd()
    }

    /**
     * The callback fires on each call, so two dismiss calls notify the caller twice.
     */
    override fun dismiss() {
        super.dismiss()
        closListeners.invoke()
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.imgSettingClose).setOnClickListener { onCloseClick(this, it) }
        findViewById<TextView>(R.id.tvSetCallSure).setOnClickListener { onConfirmClick(this, it) }
    }

    /**
     * Loads ad slot AD_33033 against the host activity and shows it in flAd as soon as it loads,
     * with no separate show call.
     */
    private fun loadAd() {
        AdSlot2.AdSlotBuilder(AdTag.AD_33033)
            .setAutoShowOnLoad()
            .setAdContainer(AdSlotState().apply { setContainer(findViewById<FrameLayout>(R.id.flAd)) })
            .build()
            .load(activity)
    }

    /**
     * Unlike the repair dialog, objectState goes to screen, activityEnter to source and orderId to
     * type. eventValue defaults to one fixed encoded value.
     */
    private fun trackEvent(eventKey: String, eventValue: String = StringDecoder.decode("yrOJ17+C")) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("QVheVWdQRFtRXFE="),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yrCF17KR0oWrAxsd"),
                StringDecoder.decode("xZ+O1YWX0b+g17+y1IyL35Og"),
                eventKey,
                eventValue,
                screen = objectState,
                source = activityEnter,
                type = orderId
            )
        )
    }

    companion object {
        /**
         * The close and confirm clicks differ only in the event key they log; both then end in
         * dismiss, which also runs closListeners.
         */
        private fun onCloseClick(dialog: DesktopIslandSettingSuccessfulDialog, view: View) {
            dialog.trackEvent(StringDecoder.decode("yLSD26+U"))
            dialog.dismiss()
        }

        private fun onConfirmClick(dialog: DesktopIslandSettingSuccessfulDialog, view: View) {
            dialog.trackEvent(StringDecoder.decode("ypCe15aj"))
            dialog.dismiss()
        }
    }
}
