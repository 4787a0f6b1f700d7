package unnamed

import java.util.Calendar

/** Today's date, read again from the clock by [update]. */
object DateUtil {
    private var calendar: Calendar = Calendar.getInstance()

    fun update() {
        calendar = Calendar.getInstance()
    }

    fun getYear(): Int = calendar.get(Calendar.YEAR)

    /** 1 for January. */
    fun getMonthOfYear(): Int = calendar.get(Calendar.MONTH) + 1
}
