/*
 * Adds a draw-over-other-apps permission gate to the parent video-making screen's save flow, then
 * hands the saved result to ChargeManager. startSave checks or requests the overlay grant, and
 * each path that has it ends in superCheckFloatPermission, which runs the parent's save. The
 * onSaveWallpaper override builds a user-made wallpaper bean, passes it to
 * ChargeManager.showWallPaper and then shows a success setup dialog.
 */
package com.dalritro.pipi.wallpaper.make.chargeo

import android.os.Build
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.detail.elment.RequestFloatPermissionDialog
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import kotlinx.android.synthetic.main.activity_make_video.*
import com.lxj.xpopup.XPopup
import unnamed.StringDecoder

class MakeChargeoActivity : MakeVideoActivity() {

    override fun getPageName(): String {
        return StringDecoder.decode("yLS11ayM")
    }

    override fun startSave() {
        // Drawing over other apps needs an explicit grant from Android M on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.isGrantedDrawOverlays()) {
                // Already granted, so the parent's save starts at once with no popup.
                superCheckFloatPermission()
            } else {
                // Not granted: the popup asks first, and only its onOpen callback requests the
                // grant, so closing the popup another way leaves the save unstarted.
                XPopup.Builder(this)
                    .asCustom(RequestFloatPermissionDialog(this, object : RequestFloatPermissionDialog.RequestFloatPermissionCallback {
                        override fun onOpen() {
                            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                                override fun onGranted() {
                                    superCheckFloatPermission()
                                }

                                // Denied: only a short toast is shown and the save does not start.
                                override fun onDenied() {
                                    ToastUtils.showShort(StringDecoder.decode("xZ6H14S50qef1LeB14Wc35Og0a2x3LSh"))
                                }
                            })
                        }
                    }))
                    .show()
            }

        } else {
            // Below M there is no runtime overlay check, so the save goes straight ahead.
            superCheckFloatPermission()
        }
    }

    /**
     * All paths that have the grant meet here and call the parent's startSave, skipping this
     * class's override so the permission check does not run again.
     */
    private fun superCheckFloatPermission() {
        super.startSave()
    }

    override fun onSaveWallpaper() {
        val wallPaperBean = WallPaperBean()
        wallPaperBean.userMakeWallpaper = true
        // The id comes from the inherited buildOutputFileName, which ties the bean to this save's
        // output file.
        wallPaperBean.userMakeWallpaperId = buildOutputFileName()
        ChargeManager.showWallPaper(this, wallPaperBean)
        // Touching outside cannot close this dialog, so the user has to use its own controls.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .asCustom(MakeWallpaperSetUpDialog(this, SetUpDialogType.success, null, getPageName()))
            .show()
    }

    override fun initViews() {
        super.initViews()
        // Set after super.initViews so the parent's setup cannot overwrite this label.
        tvSetWallpaper.text = StringDecoder.decode("yYm61oSZ0ri62puT1YiI3byy0KSH0KeZ16aD")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_make_video
    }

}
