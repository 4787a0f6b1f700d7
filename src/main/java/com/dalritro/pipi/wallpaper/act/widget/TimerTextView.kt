/*
 * Shows a duration in milliseconds as hours, minutes and seconds in three TextViews, inside one of
 * two layouts chosen by a styleable attribute. init reads the style string and queues the
 * inflation with post. setTime also posts its work, so each update runs after the inflation queued
 * earlier.
 */
package com.dalritro.pipi.wallpaper.act.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder

class TimerTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.TimerText)
        // Index 0 is the first TimerText attribute. When it is absent, the default is the same
        // decoded value as the first branch below, so that layout is used.
        val layoutStyle = typeArray.getString(0) ?: StringDecoder.decode("HQ==")
        // A style value that matches neither branch inflates nothing.
        post {
            when (layoutStyle) {
                StringDecoder.decode("HQ==") -> {
                    LayoutInflater.from(context).inflate(R.layout.layout_timer_count, this)
                }
                StringDecoder.decode("HA==") -> {
                    LayoutInflater.from(context).inflate(R.layout.layout_timer_count_style_1, this)
                }
            }
        }
    }

    fun setTime(time: Long) {
        post {
            var currentTime = time
            // Negative times are clamped to zero.
            if (currentTime < 0) currentTime = 0

            val hour = 60 * 60 * 1000
            val minute = 60 * 1000
            val second = 1000

            val hourText: Long
            // Hours are not wrapped at 24. For example, 3,725,000 ms gives 1 hour, the remainder
            // 125,000 gives 2 minutes, and the remainder 5,000 gives 5 seconds.
            hourText = currentTime / hour
            // Values below 10 get the decoded prefix in front. Hours of 10 or more are printed in
            // full and may run past two digits.
            findViewById<TextView>(R.id.tvHour).text = if (hourText >= 10) hourText.toString() else StringDecoder.decode("HQ==") + hourText

            currentTime %= hour

            val minuteText = currentTime / minute
            findViewById<TextView>(R.id.tvMinute).text = if (minuteText >= 10) minuteText.toString() else StringDecoder.decode("HQ==") + minuteText

            currentTime %= minute

            val secondTest = currentTime / second
            findViewById<TextView>(R.id.tvSecond).text = if (secondTest >= 10) secondTest.toString() else StringDecoder.decode("HQ==") + secondTest
        }
    }

}
