/*
 * Builds the marquee preview by stacking two inflated layouts in the detail frame, then handing
 * the frame to a binder.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R
import unnamed.MarqueeWidgetBinder

class MarqueeDetailView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {
    override fun inflateContent() {
        val helper = MarqueeWidgetBinder()
        addLayoutView(R.layout.view_super_widget_marquee_46_1)
        addLayoutView(R.layout.layout_super_widget_marquee_46_1)
        // Runs after both addLayoutView calls, so views from either layout can be found.
        helper.bindView(this)
    }
}
