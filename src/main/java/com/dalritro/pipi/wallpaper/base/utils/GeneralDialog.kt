package com.dalritro.pipi.wallpaper.base.utils

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

/**
 * A centred question with a title, a text and two buttons: the left one cancels, the right one
 * confirms; either closes the dialog. [Mode] says how the text is aligned. The answer goes to a
 * [ClickListener] or a [Callback], whichever the caller set.
 */
class GeneralDialog(context: Context) : BaseCenterPopupView(context) {
    enum class Mode { CENTER, LEFT }

    interface ClickListener {
        fun rightClick()
        fun onLeftClick()
    }

    interface Callback {
        fun onConfirm()
        fun onCancel()
    }

    private var title = ""
    private var content = ""
    private var mode = Mode.CENTER.name
    private var listener: ClickListener? = null
    private var callback: Callback? = null

    fun setTitle(title: String) = apply { this.title = title }

    fun setContent(content: String) = apply { this.content = content }

    fun setMessage(message: String) = setContent(message)

    fun setMode(mode: String) = apply { this.mode = mode }

    fun setListener(listener: ClickListener) = apply { this.listener = listener }

    fun setCallback(callback: Callback) = apply { this.callback = callback }

    override fun getImplLayoutId(): Int = R.layout.dialog_general

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvContent).apply {
            text = content
            gravity = if (mode == Mode.LEFT.name) Gravity.START else Gravity.CENTER
        }
        findViewById<TextView>(R.id.tvLeft).setOnClickListener {
            listener?.onLeftClick()
            callback?.onCancel()
            dismiss()
        }
        findViewById<TextView>(R.id.tvRight).setOnClickListener {
            listener?.rightClick()
            callback?.onConfirm()
            dismiss()
        }
    }
}
