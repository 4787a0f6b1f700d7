package unnamed

import android.icu.util.ChineseCalendar

/**
 * The lunar calendar as the legacy widgets ask for it: dates come from [LunarCalendar]
 * (the platform's ICU Chinese calendar); a lunar year is numbered like the solar year in which it starts.
 */
object LunarCalendarUtils {

    private val MONTH_NAMES = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")

    /** The lunar year, month (1 to 12) and day of the solar date [year]-[month]-[day], then 1 for a leap month. */
    fun solarToLunar(year: Int, month: Int, day: Int): IntArray = LunarCalendar.lunarDate(year, month, day)

    /** The number of days (29 or 30) of the lunar [month] (1 to 12, not the leap one) of lunar [year]. */
    fun daysInLunarMonth(year: Int, month: Int): Int {
        val lunar = ChineseCalendar()
        lunar.clear()
        lunar.set(ChineseCalendar.EXTENDED_YEAR, year + 2637)
        lunar.set(ChineseCalendar.MONTH, month - 1)
        lunar.set(ChineseCalendar.IS_LEAP_MONTH, 0)
        lunar.set(ChineseCalendar.DAY_OF_MONTH, 1)
        return lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)
    }

    /** The name of the lunar [month] (1 to 12), "正月" to "腊月", with "闰" before a leap month. */
    fun monthName(month: Int, leap: Boolean): String = (if (leap) "闰" else "") + MONTH_NAMES[month - 1] + "月"

    /** The name of the lunar [day] (1 to 30), as [LunarCalendar.lunarDayName]. */
    fun dayName(day: Int): String = LunarCalendar.lunarDayName(day)
}
