/*
 * Text view used as a two-state switch that swaps its background between an "open" and a "close"
 * drawable. Both drawables and the initial checked value come from XML attributes, with mipmap
 * defaults.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dalritro.pipi.wallpaper.R

class SelectTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): AppCompatTextView(context, attrs) {

    var openRes: Int = R.mipmap.ic_common_switch_open
    var closeRes: Int = R.mipmap.ic_common_switch_close
    private var checked: Boolean = false

    /**
     * 获取开关状态
     */
    fun isChecked(): Boolean = checked

    /**
     * 设置开关状态
     */
    fun setCheck(checked: Boolean) {
        // A later change to openRes or closeRes takes effect only on the next setCheck call.
        this.checked = checked
        if (checked) {
            setBackgroundResource(openRes)
        } else {
            setBackgroundResource(closeRes)
        }
    }

    init {
        // init runs after the property initializers, so XML values override the defaults, and
        // recycle returns the TypedArray once it has been read.
        val attribute = context.obtainStyledAttributes(attrs, R.styleable.SelectTextView)
        // Styleable indices: 2 = open resource, 1 = close resource, 0 = checked state
        openRes = attribute.getResourceId(2, R.mipmap.ic_common_switch_open)
        closeRes = attribute.getResourceId(1, R.mipmap.ic_common_switch_close)
        checked = attribute.getBoolean(0, false)
        attribute.recycle()
    }
}
