package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

/**
 * Asks, on back from a root screen, whether to leave the app: staying closes the dialog, leaving
 * finishes the screen. [showAd] is false where no ad may show (guest mode); no ad slot is named for
 * this dialog, so it shows none either way.
 */
class ExitDialog(context: Context, val showAd: Boolean = true) : BaseCenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.dialog_exit

    override fun initView() {
        findViewById<TextView>(R.id.tvExitStay)?.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvExitLeave)?.setOnClickListener {
            dismiss()
            (context as? Activity)?.finish()
        }
    }
}
