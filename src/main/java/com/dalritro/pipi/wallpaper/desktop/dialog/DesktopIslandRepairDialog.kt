/*
 * A bottom popup that shows whether the accessibility service and the draw-over-other-apps
 * permission are granted, and lets the user open the system screen for whichever one is missing.
 * onCreate logs one event saying which of the two permissions are present. It then registers a
 * lifecycle observer on the host activity and wires the two buttons. On every ON_START of the
 * activity, the observer repaints both buttons, so coming back from a system settings screen
 * updates them. onDismiss removes the observer. Every event goes through trackEvent, which
 * attaches the constructor's entry, order and state values.
 */
package com.dalritro.pipi.wallpaper.desktop.dialog

import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView

import unnamed.ActionLogger
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder
import unnamed.SwitchSettings

/**
 * 灵动岛权限修复弹窗
 */
class DesktopIslandRepairDialog(
    var mContext: AppCompatActivity,
    private val activityEnter: String = "",
    private val orderId: String = "",
    private val objectState: String = "",
) : BaseBottomPopupView(mContext) {

    /**
     * Reports exactly one of four outcomes. The both-granted branch must come first, because the
     * single-permission branches would also match that case. For example, overlay granted with
     * accessibility off falls to the second branch.
     */
    private fun trackPermissionState() {
        val accessibleGranted = SwitchSettings.isAccessibilityEnabled(mContext)
        val overlayGranted = hasOverlayPermission()
        when {
            accessibleGranted && overlayGranted -> trackEvent(
                "",
                StringDecoder.decode("y6qt172w"),
                StringDecoder.decode("yLSY27uR0ouw16WC")
            )
            overlayGranted -> trackEvent(
                "",
                StringDecoder.decode("y6qt172w"),
                StringDecoder.decode("yYq11LqV0YKe1Z+6162x0aCn0oyy0L2e")
            )
            accessibleGranted -> trackEvent(
                "",
                StringDecoder.decode("y6qt172w"),
                StringDecoder.decode("yYq11Kec0Ku714+51qSa3qS03qmi0JGx1aKX")
            )
            else -> trackEvent(
                "",
                StringDecoder.decode("y6qt172w"),
                StringDecoder.decode("yLSY27uR0aua14mt1KCd")
            )
        }
    }
    companion object {
        /**
         * Asks for the overlay permission only when it is missing. onGranted does nothing, so
         * repainting the button is left to the ON_START observer.
         */
        private fun onFloatClick(dialog: DesktopIslandRepairDialog, view: View) {
            dialog.trackEvent(StringDecoder.decode("yI2w16iW0bWc1ICD1pql3qS03qmi"))
            if (!dialog.hasOverlayPermission()) {
                // Called before leaving for a system screen, as in the accessibility path.
                ActionLogger.enableSkipAds()
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        // 悬浮窗权限已授予
                    }

                    override fun onDenied() {
                        ToastUtils.showShort(StringDecoder.decode("xZ6H14S50qef1LeB14Wc35Og0a2x3LSh"))
                    }
                })
            }
        }

        /**
         * Opens the system accessibility settings only when the service is off. There is no result
         * callback, so the button state changes only through the observer's ON_START refresh.
         */
        private fun onAccessibleClick(dialog: DesktopIslandRepairDialog, view: View) {
            dialog.trackEvent(StringDecoder.decode("yI2w16iW0aiV1amm1Iqm362f042N0rmZ1rG93LGC1q+2xKig"))
            val accessibility = SwitchSettings
            if (!accessibility.isAccessibilityEnabled(dialog.mContext)) {
                ActionLogger.enableSkipAds()
                accessibility.openAccessibilitySettings(dialog.mContext)
            }
        }
    }



    private fun bindClickListeners() {
        findViewById<TextView>(R.id.tvFloat).setOnClickListener { onFloatClick(this, it) }
        findViewById<TextView>(R.id.tvAccessible).setOnClickListener { onAccessibleClick(this, it) }
    }

    /**
     * Adding this observer to an already started activity delivers ON_START at once, so the
     * buttons are painted when the popup is created as well as after each return to the activity.
     */
    private val observer = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            updateAccessibleButton()
            updateFloatButton()
        }
    }

    /**
     * Granted: uses the ffbbbbbb drawable, sets the done text, turns off clicks and returns true.
     * Not granted: restores the ff28d4cf action style, turns clicks back on and returns false. The
     * two branches must set the same four properties, or a stale style would survive a later state
     * change.
     */
    private fun updateAccessibleButton(): Boolean {
        return if (SwitchSettings.isAccessibilityEnabled(context)) {
            findViewById<TextView>(R.id.tvAccessible).setBackgroundResource(R.drawable.bg_white_c21_s1_ffbbbbbb)
            findViewById<TextView>(R.id.tvAccessible).setTextColor(Color.parseColor(StringDecoder.decode("DldWcHp7dXVy")))
            findViewById<TextView>(R.id.tvAccessible).text = StringDecoder.decode("yIaC14S50qef")
            findViewById<TextView>(R.id.tvAccessible).setClickable(false)
            true
        } else {
            findViewById<TextView>(R.id.tvAccessible).setBackgroundResource(R.drawable.bg_white_c21_s1_ff28d4cf)
            findViewById<TextView>(R.id.tvAccessible).setTextColor(Color.parseColor(StringDecoder.decode("DldWAAB9A3R2")))
            findViewById<TextView>(R.id.tvAccessible).text = StringDecoder.decode("yL+L14S50qef")
            findViewById<TextView>(R.id.tvAccessible).setClickable(true)
            false
        }
    }

    /**
     * Mirrors updateAccessibleButton for the overlay permission, using identical styles and texts,
     * so any change to one should be made to both.
     */
    private fun updateFloatButton(): Boolean {
        return if (hasOverlayPermission()) {
            findViewById<TextView>(R.id.tvFloat).setBackgroundResource(R.drawable.bg_white_c21_s1_ffbbbbbb)
            findViewById<TextView>(R.id.tvFloat).setTextColor(Color.parseColor(StringDecoder.decode("DldWcHp7dXVy")))
            findViewById<TextView>(R.id.tvFloat).text = StringDecoder.decode("yIaC14S50qef")
            findViewById<TextView>(R.id.tvFloat).setClickable(false)
            true
        } else {
            findViewById<TextView>(R.id.tvFloat).setBackgroundResource(R.drawable.bg_white_c21_s1_ff28d4cf)
            findViewById<TextView>(R.id.tvFloat).setTextColor(Color.parseColor(StringDecoder.decode("DldWAAB9A3R2")))
            findViewById<TextView>(R.id.tvFloat).text = StringDecoder.decode("yL+L14S50qef")
            findViewById<TextView>(R.id.tvFloat).setClickable(true)
            false
        }
    }

    /**
     * Below API 23 (M), drawing over other apps needs no runtime grant, so it counts as granted
     * there.
     */
    private fun hasOverlayPermission(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                PermissionUtils.isGrantedDrawOverlays()
    }

    /**
     * The state is logged once, before the observer's first refresh and before any click can
     * occur.
     */
    override fun onCreate() {
        trackPermissionState()
        (mContext as AppCompatActivity).lifecycle.addObserver(observer)
        bindClickListeners()
    }

    /**
     * The observer is detached before super.onDismiss, so later activity starts no longer touch
     * the views of a dismissed popup.
     */
    override fun onDismiss() {
        (mContext as AppCompatActivity).lifecycle.removeObserver(observer)
        super.onDismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_desktop_island_repair
    }


    /**
     * eventKey is positional. eventValue defaults to one fixed encoded value. objectState,
     * activityEnter and orderId fill the state, type and extra1 fields of every event.
     */
    private fun trackEvent(
        eventKey: String,
        eventValue: String = StringDecoder.decode("yrOJ17+C"),
        eventExtra: String = ""
    ) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("QVheVWdQRFtRXFE="),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yrCF17KR0oWrAxsd"),
                StringDecoder.decode("yL+L1oeX0pO91Kiu2Kmi3YWO0Jql"),
                eventKey,
                eventValue,
                eventExtra,
                objectState,
                type = activityEnter,
                extra1 = orderId
            )
        )
    }
}
