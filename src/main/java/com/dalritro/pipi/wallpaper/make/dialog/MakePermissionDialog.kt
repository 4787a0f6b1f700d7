/*
 * Shows a centered permission popup. For the reject type it replaces the details text with a
 * string that colors part of it. Each of the two buttons dismisses the popup first and then
 * notifies the optional callback.
 */
package com.dalritro.pipi.wallpaper.make.dialog

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.layout_dialog_make_permission.view.*
import unnamed.StringDecoder

class MakePermissionDialog(
    val activity: Activity,
    val dialogType: PermissionDialogType,
    val callback: ErrorCallback?
) :
    BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_make_permission
    }

    override fun onCreate() {
        super.onCreate()
        // Other dialog types keep the details text from the layout.
        if (dialogType == PermissionDialogType.reject) {
            val fullText = StringDecoder.decode("xZ6H16SRbN+ejNKQn23Vor3SjaTVoYXWnpPfqbHStbPdg4nYnIfQoJnXqY3It7zUpbrerqA=")
            val spannableString = SpannableStringBuilder(fullText) // 将文本转换为可编辑的内容
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor(StringDecoder.decode("Dnd2Bw4BAHF2"))) // 创建颜色 span
            // Colors characters 2 to 4, since the end index 5 is exclusive. The decoded text must
            // be at least 5 characters long, or setSpan throws.
            spannableString.setSpan(foregroundColorSpan, 2, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE) // 设置颜色
            makePermissionDetails.text = spannableString
        }

        // With a null callback, either button only dismisses the popup.
        makePermissionSure.setOnClickListener {
            dismiss()
            callback?.onConfirm()
        }

        makePermissionClose.setOnClickListener {
            dismiss()
            callback?.close()
        }
    }

    /**
     * onConfirm is called for the sure button and close for the close button, each after the popup
     * has been dismissed.
     */
    interface ErrorCallback {
        fun onConfirm()
        fun close()
    }
}
