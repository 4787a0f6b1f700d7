/*
 * Centered popup that shows the fail layout. The close image and the confirm text both just
 * dismiss it, and every dismissal, by either button or otherwise, runs the caller's closeCallback.
 */
package com.dalritro.pipi.wallpaper.ky.dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

class KYFailDialog(activity: Activity, var closeCallback: () -> Unit) :
    BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_ky_fail

    /**
     * The width cap is screen width minus 80dp. For example, a 1080px screen at 3x density gives
     * 1080 - 240 = 840px.
     */
    override fun getMaxWidth() = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(80f)

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvSure).setOnClickListener { dismiss() }
    }


    override fun onDismiss() {
        super.onDismiss()
        closeCallback.invoke()
    }

}
