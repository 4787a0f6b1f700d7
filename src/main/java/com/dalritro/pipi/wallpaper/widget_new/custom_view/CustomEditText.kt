/*
 * An EditText that reports typed text only once edits pause for 300 ms, by reposting a single
 * shared runnable on every change. Text set through setText(String) is suppressed by a flag raised
 * around the super call.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 编辑输入框，停止输入 300ms 后回调文本变化；
 * 通过 setText(String) 设置的文本不回调
 */
class CustomEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    interface TextChangeListener {
        fun onTextChange(text: String)
    }

    private var textChangeListener: TextChangeListener? = null

    /**
     * True only during setText(String), because the watcher runs inside super.setText and must
     * skip scheduling then.
     */
    private var ignoreChanges = false

    private val pendingNotify = Runnable { notifyTextChanged() }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                if (ignoreChanges) return
                // Removing before posting restarts the window. Typing "a" at 0 ms and "b" at 200
                // ms fires once at about 500 ms with "ab".
                removeCallbacks(pendingNotify)
                postDelayed(pendingNotify, 300L)
            }
        })
    }

    fun setOnTextChangeListener(listener: TextChangeListener) {
        textChangeListener = listener
    }

    fun setText(text: String) {
        ignoreChanges = true
        super.setText(text)
        ignoreChanges = false
    }

    private fun notifyTextChanged() {
        // Reads the text at firing time, so the listener gets the latest text. If no listener is
        // set, the callback is dropped.
        val text = this.text?.toString() ?: return
        val listener = textChangeListener ?: return
        listener.onTextChange(text)
    }
}
