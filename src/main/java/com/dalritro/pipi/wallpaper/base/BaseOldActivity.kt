package com.dalritro.pipi.wallpaper.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The older base of the launcher: sets the layout from [getLayoutId], hides the action bar when
 * [shouldShowToolbar] says so, then runs [initView] and [initData].
 */
abstract class BaseOldActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    open fun shouldShowToolbar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        if (!shouldShowToolbar()) {
            supportActionBar?.hide()
        }
        initView()
        initData()
    }

    open fun initView() {}

    open fun initData() {}
}
