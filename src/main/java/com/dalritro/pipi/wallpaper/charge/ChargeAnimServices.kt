/*
 * Puts a full-screen charging animation on top of the lock screen as a system overlay window, and
 * keeps it there only while a caller holds the bound binder. onCreate starts MyForegroundService.
 * onBind creates a ChargeBinder and stores it, and callers use that binder's show and removeView2
 * to add or remove the overlay. The binder tracks a state where 0 means no overlay and 1 means
 * show has started. onDestroy calls release so the view is taken out of the window manager before
 * the service ends. ChargeManager builds the view and starts playback of the current wallpaper.
 */
package com.dalritro.pipi.wallpaper.charge

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

/**
 * 充电锁屏动画
 */
class ChargeAnimServices : Service() {

    var binder: ChargeBinder? = null

    override fun onBind(intent: Intent): IBinder? {
        // Each bind replaces the stored binder, so onDestroy only releases the binder returned
        // last.
        binder = ChargeBinder()
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        MyForegroundService.start(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        binder?.release()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 充电锁屏动画
     */
    inner class ChargeBinder : Binder() {

        /**
         * This is the exact view that was added to the window manager, or null when none is shown.
         * removeView2 removes this reference.
         */
        private var chargeView: ViewGroup? = null

        private val winManager: WindowManager by lazy {
            application.getSystemService(StringDecoder.decode("WlheVldO")) as WindowManager
        }
        /**
         * These parameters are built once, on first use. Width and height come from the screen
         * size at that moment and are not updated later. API 26 and above need
         * TYPE_APPLICATION_OVERLAY because apps can no longer use TYPE_PHONE there.
         */
        private val wmParams: WindowManager.LayoutParams by lazy {
            WindowManager.LayoutParams().apply {
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    WindowManager.LayoutParams.TYPE_PHONE
                }
                // The window never takes focus and lets touches outside it pass through. It keeps
                // the screen on, shows over the lock screen, and turns the screen on when added.
                flags = (WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        or WindowManager.LayoutParams.FLAG_FULLSCREEN
                        or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
                format = PixelFormat.RGBA_8888
                width = ScreenUtils.getScreenWidth()
                height = ScreenUtils.getScreenHeight()
                gravity = Gravity.START or Gravity.TOP
                x = 0
                y = 0
            }
        }

        val service: ChargeAnimServices
            get() = this@ChargeAnimServices

        var wallPaper: WallPaperBean? = null

        private val isRunning: Boolean get() = state == 1

        /**
         * The state is 0 when idle and 1 after show has begun. show sets it before addView, so a
         * repeated call returns early instead of adding a second view.
         */
        private var state = 0

        /**
         * The view is hidden before it is removed. When no view is held, the call only resets
         * state to 0.
         */
        fun removeView2() {
            chargeView?.visibility = View.GONE
            chargeView?.let {
                winManager.removeView(it)
            }
            chargeView = null
            state = 0
        }

        fun isIdle(): Boolean = state == 0

        fun release() {
            removeView2()
        }

        /**
         * The analytics event is recorded on every call, even when the overlay is already running.
         */
        fun show() {
            try {
                AnalyticsEventTracker.trackEvent(StringDecoder.decode("WlBcXkhYR1JC"),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("yJKx1YKBBhkA"),
                        StringDecoder.decode("yLS11ayM0r2Y1aGW16W63qer3pGH"),
                        action = StringDecoder.decode("y6qt172w")
                ))

                if (isRunning) {
                    return
                }
                state = 1
                //创建View
                val view = ChargeManager.createFloatView(applicationContext)
                //添加显示

                winManager.addView(view, wmParams)
                chargeView = view

                ChargeManager.playCurrentWallPaper(application)
            } catch (e: Exception) {
                // If addView throws, chargeView is still null, so state goes back to 0 and a later
                // show can try again. If playback throws after the view was added, state stays 1
                // and the view remains.
                if (chargeView == null) {
                    state = 0
                }
            }
        }
    }
}
