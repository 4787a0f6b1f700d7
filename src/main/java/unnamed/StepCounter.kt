package unnamed

import com.blankj.utilcode.util.SPUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Today's steps. The step sensor counts from the device's start; the first count seen each day is
 * kept as that day's start, and today's steps are the count since it.
 */
object StepCounter {
    private const val KEY_DAY = "step_day"
    private const val KEY_DAY_START = "step_day_start"
    private const val KEY_LAST = "step_last"

    /** Records a reading of the step sensor, [sensorSteps] since the device started. */
    fun onSensorSteps(sensorSteps: Int, day: String = today()) {
        val sp = SPUtils.getInstance()
        val last = sp.getInt(KEY_LAST, 0)
        if (sp.getString(KEY_DAY) != day) {
            sp.put(KEY_DAY, day)
            sp.put(KEY_DAY_START, sensorSteps)
        } else if (sensorSteps < last) {
            // The device started again: its count starts from zero, and today's steps so far stay.
            sp.put(KEY_DAY_START, sp.getInt(KEY_DAY_START, 0) - last)
        }
        sp.put(KEY_LAST, sensorSteps)
    }

    fun todaySteps(day: String = today()): Int {
        val sp = SPUtils.getInstance()
        if (sp.getString(KEY_DAY) != day) return 0
        return (sp.getInt(KEY_LAST, 0) - sp.getInt(KEY_DAY_START, 0)).coerceAtLeast(0)
    }

    private fun today() = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
