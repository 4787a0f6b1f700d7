package com.dalritro.pipi.wallpaper.assorted.decorate

import android.app.Activity
import android.content.Context
import android.os.Build

import com.blankj.utilcode.util.PermissionUtils
import com.dalritro.pipi.wallpaper.assorted.AssortedSettingSuccessfulDialog
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import com.lxj.xpopup.XPopup
import unnamed.StringDecoder
import unnamed.SwitchSettings

class AssortedDecorate(val activity: Activity) {

    fun setDecorate(wallPaperBean: WallPaperBean?) {
        if (wallPaperBean == null) return

        if (OverlayPermissionChecker.canDecorate(activity.applicationContext)) {
            applyDecorate(wallPaperBean)
        } else {
            // Ask for the missing permissions first; apply once the dialog closes with both granted
            XPopup.Builder(activity).asCustom(PermissionForDecorateViewDialog(activity) {
                applyDecorate(wallPaperBean)
            }).show()
        }
    }

    private fun applyDecorate(wallPaperBean: WallPaperBean) {
        val switchSettings = SwitchSettings
        switchSettings.setCoverEnabled(true)
        switchSettings.setAutoStart(true)
        switchSettings.setProgress(100)
        switchSettings.saveWallPaper(activity, wallPaperBean)
        showSettingSuccessDialog()
    }


    private fun showSettingSuccessDialog() {
        XPopup.Builder(activity)
                .setCancelable(false)
                .asCustom(AssortedSettingSuccessfulDialog(activity, StringDecoder.decode("")))
                .show()
    }

    companion object OverlayPermissionChecker {
        private fun canDrawOverlays(): Boolean {
            // 检测悬浮窗权限
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionUtils.isGrantedDrawOverlays()
            } else {
                true
            }
        }

        fun canDecorate(context: Context) = canDrawOverlays() && SwitchSettings.isAccessibilityEnabled(context)
    }
}
