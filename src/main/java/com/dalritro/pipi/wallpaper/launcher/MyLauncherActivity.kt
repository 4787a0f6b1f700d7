/*
 * Runs the launch screen: it animates a progress bar, asks AppCore to show a splash-ad holder with
 * an auth listener, and routes on the result. A success callback becomes code 200, which logs an
 * analytics event, bumps the launch count and starts LauncherPresenter. An onState of 2 becomes
 * 500, which opens the guest-mode wallpaper list and finishes this screen. A boolean intent extra,
 * read once and cached, makes the back button do nothing.
 */
package com.dalritro.pipi.wallpaper.launcher

import android.content.Intent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseOldActivity
import com.dalritro.pipi.wallpaper.guest.GuestModeWallpaperListAct
import com.dalritro.pipi.wallpaper.launcher.elment.LaunchProgressBar
import unnamed.AnalyticsEventTracker
import unnamed.AppCore
import unnamed.AppStateManager
import unnamed.AuthListener
import unnamed.StringDecoder

class MyLauncherActivity : BaseOldActivity() {
    companion object {
        @JvmField
        val eventKey = StringDecoder.decode("ZnRpbXV4fnlvdnBrcGV+bGZkcnx3dnl0dA==")
        @JvmField
        val airpodsExtraKey = StringDecoder.decode("ZnRpbXlwZWhgfXF+bnJ+bXxjeH9mfXJ0YmB3aw==")
    }

    /**
     * Read on the first back press and then cached, so later changes to the intent are not seen; a
     * missing extra counts as false.
     */
    private val airpodsBluetoothLazy by lazy {
        intent.getBooleanExtra(airpodsExtraKey, false)
    }

    /**
     * Created on first use in loadData, so the presenter exists only on the 200 path.
     */
    private val launcherPresenter: LauncherPresenter by lazy { LauncherPresenter(this) }

    override fun getLayoutId() = R.layout.activity_launcher

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    private fun isAirpodsBluetooth(): Boolean {
        return airpodsBluetoothLazy
    }

    override fun onBackPressed() {
        if (isAirpodsBluetooth()) {
            return
        }
        super.onBackPressed()
    }

    override fun initView() {
        super.initView()
        val progressLaunch = findViewById<LaunchProgressBar>(R.id.progressLaunch)
        progressLaunch.startAnimation()
    }

    override fun initData() {
        startLaunchTask {
            // Any code other than 200 or 500 is ignored, and the screen stays as it is.
            when (it) {
                200 -> {
                    loadData()
                }
                500 -> {
                    openGuestModeList()
                }
                else -> {
                }
            }
        }
    }

    fun loadData() {
        val hd = AnalyticsEventTracker
        hd.trackEvent(StringDecoder.decode("TEFAbUtNVkVE"), hd.buildJson(
                StringDecoder.decode("y6eA1ayR0b+H16WC1LqaCRcH"),
                StringDecoder.decode("yKGf17KR3paF"),
                action = StringDecoder.decode("y6qt172w")
        ))

        val appStateManager = AppStateManager
        appStateManager.incrementLaunchCount()

        launcherPresenter.start()
    }

    /**
     * 200: auth succeeded, 500: state 2 reported, fall back to guest mode
     */
    private fun startLaunchTask(callback: (Int) -> Unit) {
        AppCore.showSplashAdHolder(this, object : AuthListener {
            override fun onState(code: Int) {
                if (code == 2) {
                    callback(500)
                }
            }

            override fun onSuccess() {
                callback(200)
            }
        })
    }

    private fun openGuestModeList() {
        startActivity(Intent(this, GuestModeWallpaperListAct::class.java))
        // Finishing takes the launcher off the back stack, so going back from the guest list does
        // not return here.
        finish()
    }

}
