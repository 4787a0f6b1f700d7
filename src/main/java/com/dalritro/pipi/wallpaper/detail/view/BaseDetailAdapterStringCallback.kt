package com.dalritro.pipi.wallpaper.detail.view

import unnamed.StringCallback

/**
 * Callback whose success result is ignored; only the request is needed.
 */
class BaseDetailAdapterStringCallback : StringCallback<String> {
    override fun onSuccess(info: String) {
        // The result is not used.
    }

}
