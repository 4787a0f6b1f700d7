/*
 * A bottom popup that asks for two permissions: drawing over other apps and the accessibility
 * service. Each permission has a button whose background, text and colour reflect its current
 * state. Tapping an ungranted button logs an analytics event, plays a voice hint and opens the
 * matching system screen. onCreate adds an ON_RESUME observer to the host activity's lifecycle and
 * onDestroy removes it, so coming back from settings re-checks both permissions. Once both are
 * granted, the dialog calls callBack(200) and dismisses itself.
 */
package com.dalritro.pipi.wallpaper.lock.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.VoiceHintHelper
import unnamed.ActionLogger
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder
import unnamed.SwitchSettings

class Permission4TextLockDialog(var mContext: Activity, var callBack: (Int) -> Unit) :
    BaseBottomPopupView(mContext) {

    /**
     * Lazy so that onCreate and onDestroy use the same instance; removeObserver would not find a
     * freshly created object.
     */
    val observer: LifecycleObserver by lazy {
        object : LifecycleObserver {
            // 从设置页返回时重新检查权限状态
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                checkAndNotifyGranted()
            }
        }
    }

    /**
     * Below API 23 there is no runtime overlay grant, so the permission counts as granted.
     */
    private fun isFloatPermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.isGrantedDrawOverlays()
        } else {
            true
        }
    }

    /**
     * Restyles the accessibility button from SwitchSettings' current state and returns that state,
     * so one call both refreshes the view and answers the check. Granted uses the grey-bordered
     * background and a parsed fixed colour; not granted uses the theme background and the common
     * button colour.
     */
    private fun updateAdPermissionView(): Boolean {
        val adGranted = SwitchSettings.isAccessibilityEnabled(mContext)
        if (adGranted) {
            findViewById<TextView>(R.id.tvAdPermission).setBackgroundResource(R.drawable.bg_transparent_c21_s1_bbbbbb)
            findViewById<TextView>(R.id.tvAdPermission).text = StringDecoder.decode("yIaC14S50qef")
            findViewById<TextView>(R.id.tvAdPermission)
                .setTextColor(Color.parseColor(StringDecoder.decode("DlNSUFpbVQ==")))
        } else {
            findViewById<TextView>(R.id.tvAdPermission).setBackgroundResource(R.drawable.bg_transparent_c21_s1_theme)
            findViewById<TextView>(R.id.tvAdPermission).text = StringDecoder.decode("yL+L14S50qef")
            findViewById<TextView>(R.id.tvAdPermission)
                .setTextColor(ContextCompat.getColor(mContext, R.color.bg_common_button))
        }
        return adGranted
    }

    /**
     * Same pattern as updateAdPermissionView, applied to the overlay button and based on
     * isFloatPermissionGranted.
     */
    private fun updateFloatPermissionView(): Boolean {
        val floatGranted = isFloatPermissionGranted()
        if (floatGranted) {
            findViewById<TextView>(R.id.tvFloatPermission).setBackgroundResource(R.drawable.bg_transparent_c21_s1_bbbbbb)
            findViewById<TextView>(R.id.tvFloatPermission).text = StringDecoder.decode("yIaC14S50qef")
            findViewById<TextView>(R.id.tvFloatPermission)
                .setTextColor(Color.parseColor(StringDecoder.decode("DlNSUFpbVQ==")))
        } else {
            findViewById<TextView>(R.id.tvFloatPermission).setBackgroundResource(R.drawable.bg_transparent_c21_s1_theme)
            findViewById<TextView>(R.id.tvFloatPermission).text = StringDecoder.decode("yL+L14S50qef")
            findViewById<TextView>(R.id.tvFloatPermission)
                .setTextColor(ContextCompat.getColor(mContext, R.color.bg_common_button))
        }
        return floatGranted
    }


    /**
     * Reads both states without touching any view.
     */
    fun isAllPermissionGranted(): Boolean {
        return isFloatPermissionGranted() && SwitchSettings.isAccessibilityEnabled(mContext)
    }

    /**
     * Both buttons are refreshed into separate vals before the check, so each one's style is
     * updated even when only one permission is granted.
     */
    private fun checkAndNotifyGranted() {
        val adGranted = updateAdPermissionView()
        val floatGranted = updateFloatPermissionView()
        if (adGranted && floatGranted) {
            // 两项权限均已开启，通知调用方
            callBack(200)
            dismiss()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // With a plain Activity no observer is added, so returning from settings does not trigger
        // a re-check.
        if (mContext is AppCompatActivity) {
            (mContext as AppCompatActivity).lifecycle.addObserver(observer)
        }


        // Initial render only: the results are ignored, so the dialog stays open here even if both
        // permissions are already granted.
        updateAdPermissionView()
        updateFloatPermissionView()

        findViewById<TextView>(R.id.tvFloatPermission).setOnClickListener {
            // A tap on an already granted button does nothing.
            val floatGranted = isFloatPermissionGranted()
            if (!floatGranted) {
                AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode("WVRIRmdVWFRb"),
                        AnalyticsEventTracker.buildJson(
                                StringDecoder.decode("y6e315Wu3qOxAxsd"),
                                StringDecoder.decode("y6yz26Gp0ouJ1Z+6"),
                                StringDecoder.decode("yI2w16iW0bWc1ICD1pql3qS03qmi"),
                                StringDecoder.decode("yrOJ17+C")
                        )
                )
                ActionLogger.enableSkipAds()
                VoiceHintHelper.playVoiceHint(
                    mContext,
                    VoiceHintHelper.SceneType.FLOAT
                )
                // 去申请权限
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    // Nothing happens here on grant; the ON_RESUME re-check picks up the new state
                    // and closes the dialog once both are on.
                    override fun onGranted() {
                    }

                    // A denial only shows a toast, and the button keeps its ungranted style.
                    override fun onDenied() {
                        ToastUtils.showShort(
                            StringDecoder.decode("xZ6H14S50qef1LeB14Wc35Og0a2x3LSh")
                        )
                    }
                })
            }
        }
        findViewById<TextView>(R.id.tvAdPermission).setOnClickListener {
            val adGranted = SwitchSettings.isAccessibilityEnabled(mContext)
            if (!adGranted) {
                AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode("WVRIRmdVWFRb"),
                        AnalyticsEventTracker.buildJson(
                                StringDecoder.decode("y6e315Wu3qOxAxsd"),
                                StringDecoder.decode("y6yz26Gp0ouJ1Z+6"),
                                StringDecoder.decode("yI2w16iW0aiV1amm1Iqm362f042N0rmZ1rG93LGC1q+2xKig"),
                                StringDecoder.decode("yrOJ17+C")
                        )
                )

                ActionLogger.enableSkipAds()
                VoiceHintHelper.playVoiceHint(
                    mContext,
                    VoiceHintHelper.SceneType.ACCESSIBILITY
                )
                // There is no result callback; the new state is seen only through the ON_RESUME
                // re-check.
                SwitchSettings.openAccessibilitySettings(mContext)
            }
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_permission_for_text_lock

    override fun onDismiss() {
        super.onDismiss()
        AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WVRIRmdVWFRb"),
                AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("y6e315Wu3qOxAxsd"),
                        StringDecoder.decode("y6yz26Gp0ouJ1Z+6"),
                        action = StringDecoder.decode("y6qt172w")
                )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both buttons are refreshed once more, and their states are reduced to one of four
        // outcomes (both, accessibility only, overlay only, neither) that is sent with the event.
        val adGranted = updateAdPermissionView()
        val floatGranted = updateFloatPermissionView()
        val result = when {
            adGranted && floatGranted -> StringDecoder.decode("yLSY27uR0ouw16WC")
            adGranted -> StringDecoder.decode("yYq11Kec0Ku714+51qSa3qS03qmi0JGx1aKX")
            floatGranted -> StringDecoder.decode("yYq11LqV0YKe1Z+6162x0aCn0oyy0L2e")
            else ->StringDecoder.decode("yLSY27uR0aua14mt1KCd")
        }
        AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WVRIRmdVWFRb"),
                AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("y6e315Wu3qOxAxsd"),
                        StringDecoder.decode("y6yz26Gp0ouJ1Z+6"),
                        StringDecoder.decode("yLSD26+U"),
                        StringDecoder.decode("yrOJ17+C"),
                        result
                )
        )
        // Matches the addObserver call in onCreate so that the activity's resumes stop reaching
        // this destroyed dialog.
        if (mContext is AppCompatActivity) {
            (mContext as AppCompatActivity).lifecycle.removeObserver(observer)
        }
    }
}
