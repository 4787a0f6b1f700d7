/*
 * Centered popup that shows the opened layout. The close image and the confirm text each only
 * dismiss it, and the dismissal then notifies the caller through closeCallback.
 */
package com.dalritro.pipi.wallpaper.ky.dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

class KYOpenedDialog(activity: Activity, var closeCallback: () -> Unit) :
    BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_ky_opened

    /**
     * The width is the screen width less 80dp. For example, 720px at 2x density gives 720 - 160 =
     * 560px.
     */
    override fun getMaxWidth() = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(80f)

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            dismiss()

        }
    }


    /**
     * Runs after the base dismissal, so closeCallback fires once per dismissal whichever path
     * caused it.
     */
    override fun onDismiss() {
        super.onDismiss()
        closeCallback.invoke()
    }

}
