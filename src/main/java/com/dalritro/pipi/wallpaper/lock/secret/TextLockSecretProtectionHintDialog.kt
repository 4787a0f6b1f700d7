/*
 * Bottom popup that records an analytics event when created and when either action button is
 * tapped, then dismisses itself. Only the quit button invokes the listeners callback, and it does
 * so before dismissing. The close button dismisses without reporting anything.
 */
package com.dalritro.pipi.wallpaper.lock.secret

import android.app.Activity
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import kotlinx.android.synthetic.main.dialog_text_lock_secret_protection_hint.view.*
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

class TextLockSecretProtectionHintDialog(activity: Activity, val listeners: () -> Unit) :
    BaseBottomPopupView(activity) {

    override fun onCreate() {
        // Passes an empty status with an explicit event name, while the buttons pass a status and
        // keep the default event name.
        reportEvent("", StringDecoder.decode("y6qt172w"))
        bindClicks()
    }

    private fun bindClicks() {
        close.setOnClickListener {
            dismiss()
        }
        goOnSetting.setOnClickListener {
            reportEvent(StringDecoder.decode("yoqX1YOU35mO1YiD"))
            dismiss()
        }

        quitSetting.setOnClickListener {
            reportEvent(StringDecoder.decode("xLGw17+D35mO1YiD"))
            // The callback runs while the popup is still showing, before dismiss is called.
            listeners.invoke()
            dismiss()
        }
    }

    // Sends an analytics event for this dialog
    private fun reportEvent(status: String, eventName: String = StringDecoder.decode("yrOJ17+C")) {
        // The tracked payload is built from two fixed fields plus the given status and event name.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WVRIRmdVWFRb"), AnalyticsEventTracker.buildJson(
                StringDecoder.decode("y6e315Wu3qOxAxsd"),
                StringDecoder.decode("yJ621oek35mO1YiD17+i352N0oyL0oem"),
                status,
                eventName
            )
        )
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_text_lock_secret_protection_hint

}
