/*
 * Shows a centered popup with a title and a message. A tap on tvKnow dismisses the popup and calls
 * the callback with true. In this code the callback is never called with false, and it is not
 * called when the popup is closed any other way.
 */
package com.dalritro.pipi.wallpaper.base.utils.permission

import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

class Before2RequestPermissionDialog(
    context: Context,
    val title: String = "",
    val message: String = "",
    var callback: ((flag: Boolean) -> Unit)
) : BaseCenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvKnow).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                dismiss()
                callback.invoke(true)
            }

        })
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvInfo).text = message
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_before_to_request_permission
        }

    override fun getMaxWidth(): Int {
        // Leaves 72 dp of horizontal margin. For example, on a 1080 px wide screen at density 3,
        // the width is capped at 1080 − 216 = 864 px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f + 8f)
    }
}
