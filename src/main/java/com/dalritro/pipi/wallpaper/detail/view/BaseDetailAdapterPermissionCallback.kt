/*
 * Receives the result of a PermissionUtils request for one wallpaper bean. If permission is
 * granted, the adapter applies the bean through setChargeWallpaper; if it is denied, only a toast
 * is shown.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.StringDecoder

class BaseDetailAdapterPermissionCallback(
    private val adapter: BaseDetailAdapter,
    private val bean: WallPaperBean,
) : PermissionUtils.SimpleCallback {
    override fun onGranted() {
        adapter.setChargeWallpaper(bean)
    }

    override fun onDenied() {
        ToastUtils.showShort(StringDecoder.decode("xZ6H14S50qef1LeB14Wc35Og0a2x3LSh"))
    }
}
