/*
 * A centred popup that shows a title, an optional message and two buttons. Each button reports its
 * choice through the callback and then dismisses the popup. Empty texts keep the layout's own
 * button labels, and an empty message hides the message view.
 */
package com.dalritro.pipi.wallpaper.base.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.ResultCallback

@SuppressLint("ViewConstructor")
class CustomDialog(
    activity: Activity,
    private val title: String,
    private val message: String,
    private val cancelText: String = "",
    private val exitText: String = "",
    private val callback: ResultCallback<Int>
) : BaseCenterPopupView(activity) {

    /**
     * Caps the width at the screen width minus 64dp, leaving a gap at each side.
     */
    override fun getMaxWidth(): Int  = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.tvTitle).text = title
        if (message.isEmpty()) {
            findViewById<TextView>(R.id.tvMessage).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvMessage).text = message
        }
        // An empty cancelText keeps whatever label the layout already gives this button.
        if (cancelText.isNotEmpty()) {
            findViewById<TextView>(R.id.tvCancel).text = cancelText
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            // Cancel reports 1 and exit reports 0, each before dismiss is called.
            callback.call(1)
            dismiss()
        }
        if (exitText.isNotEmpty()) {
            findViewById<TextView>(R.id.tvExit).text = exitText
        }
        findViewById<TextView>(R.id.tvExit).setOnClickListener {
            callback.call(0)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.layout_custom_dialog
}
