/*
 * Shows a permission popup with confirm and cancel buttons through the show factory, which is the
 * only way to build it because the constructor is private. A tap on tvSet sets confirmed and then
 * dismisses; a tap on tvCancel only dismisses. onDismiss then calls onConfirm if confirmed is set
 * and onCancel otherwise, so each dismissal reports exactly one of the two results, whatever
 * caused it.
 */
package com.dalritro.pipi.wallpaper.base.utils.permission

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.lxj.xpopup.XPopup

class RequestPermissionDialog private constructor(
    context: Context,
    var title: String,
    var info: String,
    var callback: Callback2
) : BaseCenterPopupView(context) {
    interface Callback2 {
        fun onConfirm()
        fun onCancel()
    }

    companion object {
        fun show(context: Context, title: String, info: String, callback: Callback2) {
            XPopup.Builder(context)
                .asCustom(RequestPermissionDialog(context, title, info, callback))
                .show()
        }
    }

    private var confirmed = false
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { v -> dismiss() }
        findViewById<TextView>(R.id.tvSet).setOnClickListener { v ->
            confirmed = true
            dismiss()
        }
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvMessage).text = info
    }

    override fun onDismiss() {
        super.onDismiss()
        if (confirmed) {
            callback.onConfirm()
        } else {
            callback.onCancel()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_permission_dialog
    }

    override fun getMaxWidth(): Int {
        // Leaves 64 dp of horizontal margin. For example, at density 3 on a 1080 px wide screen,
        // the width is capped at 1080 − 192 = 888 px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }
}
