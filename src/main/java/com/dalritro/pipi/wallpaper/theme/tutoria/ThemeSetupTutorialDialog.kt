package com.dalritro.pipi.wallpaper.theme.tutoria

import android.content.Context
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

/** Tells how to add a widget by hand where the launcher takes no pin request; the button closes it. */
class ThemeSetupTutorialDialog(context: Context) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_theme_setup_tutorial

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTutorialOk).setOnClickListener { dismiss() }
    }
}
