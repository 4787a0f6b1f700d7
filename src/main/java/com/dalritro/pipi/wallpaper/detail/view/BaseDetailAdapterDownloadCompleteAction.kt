/*
 * Runs when a wallpaper download finishes. It hides the adapter's download progress, then passes
 * the context, the current wallpaper mode and the bean to WallPaperModuleHelper.downloadWallpaper.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

class BaseDetailAdapterDownloadCompleteAction(
    private val adapter: BaseDetailAdapter,
    private val wallPaperBean: WallPaperBean,
) : () -> Unit {
    override fun invoke() {
        adapter.hideDownloadProgress()
        WallPaperModuleHelper.downloadWallpaper(adapter.context, adapter.getWallpaperMode(), wallPaperBean)
    }
}
