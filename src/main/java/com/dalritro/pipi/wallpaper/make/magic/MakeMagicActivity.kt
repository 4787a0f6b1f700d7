package com.dalritro.pipi.wallpaper.make.magic

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import com.dalritro.pipi.wallpaper.magic.core.view.MagicService
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity
import unnamed.ActionLogger
import com.lxj.xpopup.XPopup

/**
 * Makes a magic wallpaper from the picked picture: the picture is shown and saved as the picture maker
 * does, then the magic live wallpaper ([MagicService]) is set through the live-wallpaper chooser, which
 * answers under [REQUEST_CODE]; once it runs, the set-up dialog tells so.
 */
class MakeMagicActivity : MakePictureActivity() {

    companion object {
        const val REQUEST_CODE = 500
    }

    override fun getMediaType(): Int = 3

    override fun onSaveWallpaper() {
        if (isMagicWallpaperActive()) {
            showSetUp()
            return
        }
        ActionLogger.enableSkipAds()
        startActivityForResult(
            Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(this, MagicService::class.java)),
            REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && isMagicWallpaperActive()) showSetUp()
    }

    private fun isMagicWallpaperActive(): Boolean {
        val info = WallpaperManager.getInstance(this).wallpaperInfo ?: return false
        return info.packageName == packageName && info.serviceName == MagicService::class.java.name
    }

    private fun showSetUp() {
        XPopup.Builder(this).setCancelable(false)
            .asCustom(MakeWallpaperSetUpDialog(this, SetUpDialogType.success, null, getPageName()))
            .show()
    }
}
