/*
 * Shows a two-layout widget preview and writes the days-remaining value, with a text suffix, into
 * tvLeftDay once at inflation.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper

class TaikongrenDetailView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {
    override fun inflateContent() {
        addLayoutView(R.layout.view_super_widget_taikongren_46_1)
        addLayoutView(R.layout.layout_super_widget_taikongren_46_1)
        val daysRemainingInYear = MyAppWidgetHelper.getDaysRemainingInYear()
        // The lookup spans both layouts; if neither holds tvLeftDay it returns null and setting
        // text throws.
        findViewById<TextView>(R.id.tvLeftDay).text = "${daysRemainingInYear}天"
    }
}
