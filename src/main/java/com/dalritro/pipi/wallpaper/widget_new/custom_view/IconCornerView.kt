/*
 * Shows a minus/plus stepper for the icon corner value of an EditConfig.IconCorner. Each click
 * moves curCorner by one within the config's min and max, shows it in tvCorner, stores it in the
 * shared config object and passes that object to the listener. updateFromCorner swaps in a
 * caller's config and resyncs the counter without notifying.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

import kotlin.jvm.JvmOverloads

class IconCornerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {

    var listener: OnIconCornerChangeListener? = null

    var iconCorner: EditConfig.IconCorner = EditConfig.IconCorner()
    /**
     * The buttons step from this value; it stays 10 until a click or updateFromCorner changes it.
     */
    var curCorner: Int = 10

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_icon_corner, this)
        refreshCorner()
        setupListeners()
    }

    /**
     * Reads the corner from the config object, not from curCorner.
     */
    private fun refreshCorner() {
        findViewById<TextView>(R.id.tvCorner).text = iconCorner.corner.toString()
    }

    private fun setupListeners() {
        findViewById<TextView>(R.id.tvSub).setOnClickListener {
            val newCornerNum = curCorner - 1
            if (newCornerNum < iconCorner.min) return@setOnClickListener
            curCorner = newCornerNum
            findViewById<TextView>(R.id.tvCorner).text = curCorner.toString()

            iconCorner.corner = curCorner
            listener?.onIconCornerChanged(iconCorner)
        }

        findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            val newCornerNum = curCorner + 1
            // With max 20 and curCorner 20, the step to 21 is refused and nothing changes or
            // fires.
            if (newCornerNum > iconCorner.max) return@setOnClickListener
            curCorner = newCornerNum
            findViewById<TextView>(R.id.tvCorner).text = curCorner.toString()

            // This writes into the same object handed to the listener, so its holders see the new
            // corner.
            iconCorner.corner = curCorner
            listener?.onIconCornerChanged(iconCorner)
        }
    }

    fun updateFromCorner(corner: EditConfig.IconCorner) {
        // Keeps the caller's object, so later clicks change it directly.
        iconCorner = corner
        this.curCorner = iconCorner.corner
        findViewById<TextView>(R.id.tvCorner).text = curCorner.toString()
    }

    interface OnIconCornerChangeListener {
        fun onIconCornerChanged(bean: EditConfig.IconCorner)
    }

}
