/*
 * Shows a one-layout widget preview whose tvLeftDay text is set once, at inflation, from
 * MyAppWidgetHelper.getDaysRemainingInYear().
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper

class RobotWidgetDetailView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {
    override fun inflateContent() {
        addLayoutView(R.layout.view_super_widget_robot_46_1)
        // The layout must contain tvLeftDay, or the lookup yields null and setting text throws;
        // the value is not refreshed afterwards.
        findViewById<TextView>(R.id.tvLeftDay).text = MyAppWidgetHelper.getDaysRemainingInYear().toString()
    }
}
