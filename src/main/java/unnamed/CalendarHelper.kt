package unnamed

import java.util.Calendar

/**
 * 日历小部件用的当前时间：refresh() 取一次当前时间，其余成员读这份时间。
 */
object CalendarHelper {
    private var calendar: Calendar = Calendar.getInstance()

    /** 今天是几号（文字） */
    val currentDay: String
        get() = calendar.get(Calendar.DAY_OF_MONTH).toString()

    fun refresh() {
        calendar = Calendar.getInstance()
    }

    fun getYear(): String = calendar.get(Calendar.YEAR).toString()

    fun getMonth(): String = twoDigits(calendar.get(Calendar.MONTH) + 1)

    fun getDayOfMonth(): String = twoDigits(calendar.get(Calendar.DAY_OF_MONTH))

    fun getDayText(): String = getDayOfMonth()

    fun getHour(): String = twoDigits(calendar.get(Calendar.HOUR_OF_DAY))

    fun getMinute(): String = twoDigits(calendar.get(Calendar.MINUTE))

    fun getSecond(): String = twoDigits(calendar.get(Calendar.SECOND))

    /** Calendar.SUNDAY .. Calendar.SATURDAY */
    fun getDayOfWeek(): Int = calendar.get(Calendar.DAY_OF_WEEK)

    /** 本周周日到周六的日期（几号） */
    fun getWeekDates(): List<Int> {
        val day = calendar.clone() as Calendar
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK))
        return (0 until 7).map {
            val date = day.get(Calendar.DAY_OF_MONTH)
            day.add(Calendar.DAY_OF_MONTH, 1)
            date
        }
    }

    private fun twoDigits(value: Int): String = if (value < 10) "0$value" else value.toString()
}
