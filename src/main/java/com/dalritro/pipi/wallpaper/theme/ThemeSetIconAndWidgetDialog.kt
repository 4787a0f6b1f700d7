package com.dalritro.pipi.wallpaper.theme

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView

/**
 * Bottom sheet that applies a theme's app icons (mode 0: [ThemeSetIconItemFragment]) or its widgets
 * (mode 1: [ThemeSetWidgetItemFragment]); the page sits in the sheet while it shows.
 */
class ThemeSetIconAndWidgetDialog(
    private val activity: AppCompatActivity,
    private val themeBean: ThemeBean,
    private val mode: Int = 0
) : BaseBottomPopupView(activity) {
    private var page: Fragment? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_theme_set_icon_and_widget

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }
    }

    /** The page goes in once the sheet is on the window, where the activity's fragments find its frame. */
    override fun onShow() {
        super.onShow()
        page = if (mode == 1) ThemeSetWidgetItemFragment().also { it.theme = themeBean }
        else ThemeSetIconItemFragment().also { it.theme = themeBean }
        activity.supportFragmentManager.beginTransaction().replace(R.id.flThemeSetContent, page!!).commitNowAllowingStateLoss()
    }

    override fun onDismiss() {
        super.onDismiss()
        page?.let { if (!activity.isFinishing) activity.supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        page = null
    }
}
