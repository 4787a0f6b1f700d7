package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.graphics.Color
import androidx.annotation.Keep

/** A text colour choice; a disabled choice keeps the widget's own colour. */
@Keep
data class ColorBean(var color: Int = Color.BLACK, var disable: Boolean = false) {
    companion object {
        fun fromColor(color: Int) = ColorBean(color)
    }
}
