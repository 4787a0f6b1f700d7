/*
 * Centered loading popup built on the dialog_loading layout, with an optional caption passed at
 * construction.
 */
package com.dalritro.pipi.wallpaper.base

import android.app.Activity
import android.text.TextUtils

import com.dalritro.pipi.wallpaper.R

import kotlinx.android.synthetic.main.dialog_loading.view.*

class LoadingDialog(activity: Activity, private var loadingText: String = "") : BaseCenterPopupView(activity) {
    var activity = activity
    override fun onCreate() {
        super.onCreate()
        // An empty caption leaves the layout's default label untouched.
        if(!TextUtils.isEmpty(loadingText)){
            tvProgress.text = loadingText
        }
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading
    }

}
