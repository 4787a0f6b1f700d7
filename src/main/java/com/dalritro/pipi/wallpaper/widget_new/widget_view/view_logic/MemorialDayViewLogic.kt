package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.MemorialDayConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.TextColorApplier
import unnamed.WidgetHelper

/**
 * Draws a memorial day widget: its title, the day and the number of days to it. A day that does
 * not repeat (cycle 0) counts down to it, or up from it once it has passed; a yearly (1), monthly
 * (2) or weekly (3) day counts down to its next turn.
 */
class MemorialDayViewLogic {
    /** The days left to the day last drawn; 0 on the day, below 0 once a day that does not repeat has passed. */
    var daysLeft = 0
        private set

    fun updateTexts(root: View, context: Context, config: MemorialDayConfig) {
        daysLeft = daysLeft(config.memorialSetting, Calendar.getInstance())
        root.findViewById<TextView>(R.id.tvTitle)?.text = config.text.text
        root.findViewById<TextView>(R.id.tvDays)?.text = Math.abs(daysLeft).toString()
        root.findViewById<TextView>(R.id.tvDate)?.text =
            SimpleDateFormat("yyyy.MM.dd", Locale.US).format(config.memorialSetting.time)
    }

    fun updateBackground(root: View, context: Context, config: MemorialDayConfig, defaultConfig: MemorialDayConfig) {
        val bg = root.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg) ?: return
        BackgroundColorApplier.apply(context, bg, config.backgroundColor) {
            BackgroundColorApplier.apply(context, bg, defaultConfig.backgroundColor)
        }
    }

    fun updateTextColor(root: View, context: Context, config: MemorialDayConfig) {
        val texts = mutableListOf<TextView>()
        WidgetHelper.collectTextViews(root, texts)
        texts.forEach { TextColorApplier.apply(it, config.textColor) }
    }

    fun updateBackgroundAlpha(root: View, context: Context, config: MemorialDayConfig) {
        AlphaApplier.apply(root.findViewById(com.elvitor.cydtbz.R.id.ivBg), config.alpha)
    }

    companion object {
        /** The whole days from [today] to the turn of [setting] that the widget shows. */
        fun daysLeft(setting: EditConfig.MemorialDaySetting, today: Calendar): Int {
            val start = startOfDay(today)
            val day = startOfDay(Calendar.getInstance().apply { timeInMillis = setting.time })
            if (setting.cycleTime in 1..3) {
                val field = when (setting.cycleTime) {
                    1 -> Calendar.YEAR
                    2 -> Calendar.MONTH
                    else -> Calendar.WEEK_OF_YEAR
                }
                var turns = 0
                val next = day.clone() as Calendar
                while (next.before(start)) {
                    turns++
                    next.timeInMillis = day.timeInMillis
                    next.add(field, turns)
                }
                return days(start, next)
            }
            return days(start, day)
        }

        private fun days(from: Calendar, to: Calendar): Int =
            Math.round((to.timeInMillis - from.timeInMillis) / TimeUnit.DAYS.toMillis(1).toDouble()).toInt()

        private fun startOfDay(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }
}
