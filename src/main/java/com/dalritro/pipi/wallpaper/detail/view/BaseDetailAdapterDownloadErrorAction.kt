/*
 * Runs when a download fails. It shows a short toast with a fixed message, then hides the
 * adapter's download progress.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.blankj.utilcode.util.ToastUtils
import unnamed.StringDecoder

class BaseDetailAdapterDownloadErrorAction(
    private val adapter: BaseDetailAdapter,
) : () -> Unit {
    override fun invoke() {
        ToastUtils.showShort(StringDecoder.decode("yYm72oWE0pOB2oGI"))
        adapter.hideDownloadProgress()
    }
}
