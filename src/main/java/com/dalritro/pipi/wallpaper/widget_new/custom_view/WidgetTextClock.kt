/*
 * Extends TextClock so its text is filled in once at construction from the current time, and adds
 * a per-id view lookup cache that subclasses override.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.widget.TextClock

import androidx.annotation.IdRes

import java.util.Calendar
import java.util.TimeZone

open class WidgetTextClock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = -1) :
    TextClock(context, attrs, defStyle) {
    init {
        updateTime()
    }

    private fun updateTime() {
        val is24Hour = is24HourModeEnabled
        var format = format24Hour
        val format12 = format12Hour

        // With neither pattern set there is nothing to format, so the text is left as it is.
        if (format == null && format12 == null) {
            return
        }

        // Prefer the format matching the current mode, falling back to the other one
        if (if (is24Hour) format == null else format12 != null) {
            // Example: in 12-hour mode with both patterns set, the 12-hour one is used; in 24-hour
            // mode with only the 12-hour pattern set, it is used as the fallback.
            format = format12
        }

        // A null timeZone means the device's default zone is used.
        val calendar = if (timeZone != null) Calendar.getInstance(TimeZone.getTimeZone(timeZone)) else Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        text = DateFormat.format(format, calendar)
    }

    private val viewCache = mutableMapOf<Int, View>()
    open fun clearViewCache() {
        viewCache.clear()
    }

    open fun findCachedView(@IdRes id: Int): View? {
        var view = viewCache[id]
        view ?: findViewById<View?>(id).also {
            if (it != null) {
                viewCache[id] = it
            }
            view = it
        }
        return view
    }
}
