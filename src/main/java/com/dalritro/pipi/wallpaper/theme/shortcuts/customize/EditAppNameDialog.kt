/*
 * A centered popup for editing an app's display name. It fills the field with the current name and
 * logs an analytics event on open. On confirm it validates the typed text and passes it, with the
 * stored position, to AppNameCallback before closing. Cancel and close only dismiss, without
 * calling back.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.app.Activity
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

/**
 * layoutPosition is returned unchanged through onSave so the caller can tell which item was
 * renamed.
 */
class EditAppNameDialog(
    val activity: Activity,
    val layoutPosition: Int,
    val appName: String,
    val callback: AppNameCallback
) : BaseCenterPopupView(activity) {

    interface AppNameCallback {
        fun onSave(position: Int, name: String)
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edit_app_name
    }

    override fun onCreate() {
        super.onCreate()

        AnalyticsEventTracker.trackEvent(StringDecoder.decode("WVlVX10="), AnalyticsEventTracker.buildJson(StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"), StringDecoder.decode("xbaa15aj0465166T15C1"), StringDecoder.decode("y6eA16OH0Ze316Wg1peC"), StringDecoder.decode("yrOJ17+C")))

        findViewById<EditText>(R.id.editAppNameEditText).setText(appName)
        // Puts the caret after the last character, so for "Camera" it lands at index 6 and typing
        // appends.
        findViewById<EditText>(R.id.editAppNameEditText).setSelection(findViewById<EditText>(R.id.editAppNameEditText).text.toString().length)

        findViewById<TextView>(R.id.editAppNameCancel).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.editAppNameClose).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.editAppNameSure).setOnClickListener {
            saveAppName()
        }
    }

    private fun saveAppName() {
        // This local shadows the constructor's appName, so the checks use the edited text rather
        // than the original.
        val appName: String =
            findViewById<EditText>(R.id.editAppNameEditText).text.toString()
        if (!TextUtils.isEmpty(appName)) {
            // names of 10 or more characters are rejected
            if (appName.length < 10) {
                AnalyticsEventTracker.trackEvent(StringDecoder.decode("WVlVX10="), AnalyticsEventTracker.buildJson(StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"), StringDecoder.decode("xbaa15aj0465166T15C1"), StringDecoder.decode("y6eA16OH0Ze31oqD16SL3rGn0rqt"), StringDecoder.decode("xbaa17KR35CW17q8")))
                // Runs before dismiss, and only for non-empty text under 10 characters; "Camera"
                // (6) passes.
                callback?.onSave(layoutPosition, appName)

                dismiss()
            } else {
                // Shows a short toast and leaves the dialog open so the name can be shortened.
                ToastUtils.showShort(StringDecoder.decode("yKG915Wu34i326CS3oy+0JaA3re/07uB2Iyr3LKS"))
            }
        } else {
            ToastUtils.showShort(StringDecoder.decode("yIuk1ayR0K201KOd1KC/3ZSg2Iy+0ZW82LGF3Y+N15uP"))
        }
    }

}
