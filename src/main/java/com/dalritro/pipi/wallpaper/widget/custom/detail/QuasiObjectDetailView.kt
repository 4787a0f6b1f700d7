/*
 * Stacks two inflated layouts in the detail frame, then lets a binder fill them in.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R
import unnamed.QuasiObjectWidgetBinder

class QuasiObjectDetailView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {
    override fun inflateContent() {
        val helper = QuasiObjectWidgetBinder()
        // Added first, so the next layout is drawn above it in the FrameLayout.
        addLayoutView(R.layout.layout_super_widget_quaiobject_46_1)
        addLayoutView(R.layout.view_super_widget_quaiobject_46_1)
        helper.bindView(this)
    }
}
