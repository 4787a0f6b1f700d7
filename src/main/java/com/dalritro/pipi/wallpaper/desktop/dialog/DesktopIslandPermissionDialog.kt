package com.dalritro.pipi.wallpaper.desktop.dialog

import android.os.Build
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.blankj.utilcode.util.PermissionUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView

import unnamed.ActionLogger
import unnamed.SwitchSettings

/**
 * Asks for the two permissions the desktop island needs (drawing over other apps, and the
 * accessibility service that reports the home screen in front). Once both are held, at creation or
 * when the user comes back from the system settings, it closes and calls [grantedListener] once.
 */
class DesktopIslandPermissionDialog(
    var mContext: AppCompatActivity,
    private val activityEnter: String = "",
    private val orderId: String = "",
    private val objectState: String = "",
    val grantedListener: () -> Unit
) : BaseBottomPopupView(mContext) {
    private var granted = false

    private val observer = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            checkGranted()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_desktop_island_repair

    override fun onCreate() {
        (mContext as AppCompatActivity).lifecycle.addObserver(observer)
        findViewById<TextView>(R.id.tvFloat).setOnClickListener {
            if (!hasOverlayPermission()) {
                ActionLogger.enableSkipAds()
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() = checkGranted()

                    override fun onDenied() {}
                })
            }
        }
        findViewById<TextView>(R.id.tvAccessible).setOnClickListener {
            if (!SwitchSettings.isAccessibilityEnabled(mContext)) {
                ActionLogger.enableSkipAds()
                SwitchSettings.openAccessibilitySettings(mContext)
            }
        }
        checkGranted()
    }

    override fun onDismiss() {
        (mContext as AppCompatActivity).lifecycle.removeObserver(observer)
        super.onDismiss()
    }

    private fun checkGranted() {
        val overlay = hasOverlayPermission()
        val accessible = SwitchSettings.isAccessibilityEnabled(mContext)
        findViewById<TextView>(R.id.tvFloat).isEnabled = !overlay
        findViewById<TextView>(R.id.tvAccessible).isEnabled = !accessible
        if (overlay && accessible && !granted) {
            granted = true
            dismiss()
            grantedListener.invoke()
        }
    }

    /** Below Android M drawing over other apps needs no runtime grant. */
    private fun hasOverlayPermission(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtils.isGrantedDrawOverlays()
}
