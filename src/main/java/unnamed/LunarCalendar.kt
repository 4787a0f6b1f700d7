package unnamed

import android.icu.util.ChineseCalendar
import java.util.GregorianCalendar

/** The Chinese lunar date of a day, worked out with the platform's ChineseCalendar. */
object LunarCalendar {
    private val DAY_PREFIX = arrayOf("初", "十", "廿", "三")
    private val DIGIT = arrayOf("十", "一", "二", "三", "四", "五", "六", "七", "八", "九")

    /** The lunar date of the solar day [year]-[month]-[day] (month from 1): year, month (from 1), day, 1 if the month is a leap month. */
    fun lunarDate(year: Int, month: Int, day: Int): IntArray {
        val lunar = ChineseCalendar()
        lunar.timeInMillis = GregorianCalendar(year, month - 1, day, 12, 0).timeInMillis
        return intArrayOf(
            lunar.get(ChineseCalendar.EXTENDED_YEAR) - 2637,
            lunar.get(ChineseCalendar.MONTH) + 1,
            lunar.get(ChineseCalendar.DAY_OF_MONTH),
            lunar.get(ChineseCalendar.IS_LEAP_MONTH)
        )
    }

    /** The name of lunar day [day], 1 to 30: 初一 ... 初十, 十一 ... 二十, 廿一 ... 三十. */
    fun lunarDayName(day: Int): String = when (day) {
        10 -> "初十"
        20 -> "二十"
        30 -> "三十"
        else -> DAY_PREFIX[day / 10] + DIGIT[day % 10]
    }
}
