package com.dalritro.pipi.wallpaper.theme

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

/**
 * Tells the user that shortcuts appear only once the launcher may create them, and opens this app's
 * system settings page, where that permission is granted.
 */
class RequestShortcutPermissionDialog(context: Context) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_request_shortcut_permission

    override fun initListeners() {
        findViewById<TextView>(R.id.tvOpenSettings).setOnClickListener {
            AppUtils.launchAppDetailsSettings()
            dismiss()
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
    }
}
