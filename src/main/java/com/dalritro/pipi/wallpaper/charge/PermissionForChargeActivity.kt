package com.dalritro.pipi.wallpaper.charge

import android.os.Build
import android.view.View
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.detail.elment.CheckPermissionDialog
import kotlinx.android.synthetic.main.activity_permission_for_charge.*
import unnamed.ActionLogger
import unnamed.AnalyticsEventTracker
import com.lxj.xpopup.XPopup
import unnamed.StringDecoder

class PermissionForChargeActivity : BaseActivity() {
    // Set before leaving for a permission screen and checked again in onStart; -1 means none pending
    var permissionType = -1
    override fun getLayoutId() = R.layout.activity_permission_for_charge

    override fun onDestroy() {
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val settings = ChargeManager.getSettings()
            val switchEnable = PermissionUtils.isGrantedDrawOverlays() && settings.popEnabled && settings.lockShowEnabled
            if (switchEnable) {
                ChargeManager.getStateCallback()?.onStateChanged()
            }
        }
        ChargeManager.setStateCallback(null)
    }

    override fun onStart() {
        super.onStart()
        if (permissionType == -1) return
        XPopup.Builder(this)
            .asCustom(CheckPermissionDialog(this, permissionType).withCallBack(object : CheckPermissionDialog.PermissionCallBack {
                override fun onSelect(type: Int, result: Int) {
                    if (result == 1) {
                        if (type == 1) {
                            AnalyticsEventTracker.trackEvent(
                                StringDecoder.decode(""),
                                AnalyticsEventTracker.buildJson(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                )
                            )
                        } else if (type == 2) {
                            AnalyticsEventTracker.trackEvent(
                                StringDecoder.decode(""),
                                AnalyticsEventTracker.buildJson(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                )
                            )
                        }
                        updatePermissionUi(type)
                    }
                }
            }))
            .show()
        permissionType = -1
    }

    override fun initView() {
        super.initView()
        val settings = ChargeManager.getSettings()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtils.isGrantedDrawOverlays()) {
            updatePermissionUi(0)
        }
        if (settings.lockShowEnabled) {
            updatePermissionUi(1)
        }
        if (settings.popEnabled) {
            updatePermissionUi(2)
        }
    }

    override fun initListeners() {
        super.initListeners()
        imgBack.setOnClickListener { finish() }
        tvOpenFloatPermission.setOnClickListener {
            permissionType = -1
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActionLogger.enableSkipAds()
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        AnalyticsEventTracker.trackEvent(
                            StringDecoder.decode(""),
                            AnalyticsEventTracker.buildJson(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        )
                        updatePermissionUi(0)
                    }

                    override fun onDenied() {
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                })
            }
        }
        tvOpenLockShow.setOnClickListener {
            permissionType = 1
            ActionLogger.enableSkipAds()
            PermissionUtils.launchAppDetailsSettings()
        }
        tvOpenPop.setOnClickListener {
            permissionType = 2
            ActionLogger.enableSkipAds()
            PermissionUtils.launchAppDetailsSettings()
        }
    }

    override fun onPageShown() {
        super.onPageShown()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode("")
            )
        )
    }

    fun updatePermissionUi(type: Int) {
        val settings = ChargeManager.getSettings()
        when (type) {
            0 -> {
                tvOpenFloatPermission.visibility = View.GONE
                imgOpenFloatOk.visibility = View.VISIBLE
            }
            1 -> {
                tvOpenLockShow.visibility = View.GONE
                imgOpenLockOk.visibility = View.VISIBLE
                settings.lockShowEnabled = true
            }
            2 -> {
                tvOpenPop.visibility = View.GONE
                imgOpenPopOk.visibility = View.VISIBLE
                settings.popEnabled = true
            }
            else -> {}
        }
        ChargeManager.saveSettings(settings)
    }


}
