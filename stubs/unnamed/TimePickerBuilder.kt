// Stand-in for the time picker builder of Android-PickerView (com.contrarywind:Android-PickerView), which
// no registry serves. It builds a dialog from the caller's layout and puts into its LinearLayout
// timepicker a wheel for each of year, month, day, hour, minute and second that setType shows, each
// with its label after it when setDrawTitle is on; in lunar mode (setLunarMode) the wheels hold the
// Chinese lunar date, without leap months. A field that has no wheel keeps its value from setDate;
// confirming hands the picked date to the listener.
package unnamed

import android.app.Dialog
import android.content.Context
import android.icu.util.ChineseCalendar
import android.icu.util.GregorianCalendar
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import java.util.Calendar
import java.util.Date

class TimePickerBuilder(private val context: Context, private val listener: (Date, View?) -> Unit) {
    private var layoutRes = 0
    private var customListener: ((View) -> Unit)? = null
    private var date: Calendar = Calendar.getInstance()
    private var cancelable = true
    private var outsideCancelable = true
    private var type = booleanArrayOf(true, true, true, false, false, false)
    private var lunar = false
    private var drawTitle = true

    fun setLayout(layoutRes: Int, customListener: (View) -> Unit) = apply {
        this.layoutRes = layoutRes
        this.customListener = customListener
    }

    /** Which of year, month, day, hour, minute and second have a wheel. */
    fun setType(type: BooleanArray) = apply { this.type = type }

    fun setDate(date: Calendar) = apply { this.date = date }

    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun setOutsideCancelable(cancelable: Boolean) = apply { outsideCancelable = cancelable }

    /** Whether the wheels hold the Chinese lunar date instead of the solar one. */
    fun setLunarMode(lunar: Boolean) = apply { this.lunar = lunar }

    /** Whether each wheel has its label (year, month...) after it. */
    fun setDrawTitle(draw: Boolean) = apply { drawTitle = draw }

    fun build(): TimePickerView {
        val view = LayoutInflater.from(context).inflate(layoutRes, null)
        customListener?.invoke(view)
        val calendar = if (lunar) ChineseCalendar() else GregorianCalendar()
        calendar.timeInMillis = date.timeInMillis
        calendar.set(android.icu.util.Calendar.MILLISECOND, 0)
        val box = view.findViewById<LinearLayout>(com.elvitor.cydtbz.R.id.timepicker)
        val wheels = FIELDS.indices.filter { type.getOrElse(it) { false } }.associateWith { i ->
            NumberPicker(context).also { wheel ->
                box.addView(wheel)
                if (drawTitle) box.addView(TextView(context).apply { text = LABELS[i] })
            }
        }
        fun show() = wheels.forEach { (i, wheel) ->
            val offset = offset(i)
            wheel.minValue = if (i == 0) FIRST_YEAR else calendar.getActualMinimum(FIELDS[i]) + offset
            wheel.maxValue = if (i == 0) LAST_YEAR else calendar.getActualMaximum(FIELDS[i]) + offset
            wheel.value = calendar.get(FIELDS[i]) + offset
        }
        wheels.forEach { (i, wheel) ->
            wheel.setOnValueChangedListener { _, _, value ->
                // A day past the end of the new month becomes its last day.
                val day = calendar.get(android.icu.util.Calendar.DAY_OF_MONTH)
                calendar.set(android.icu.util.Calendar.DAY_OF_MONTH, 1)
                if (lunar && i == 1) calendar.set(ChineseCalendar.IS_LEAP_MONTH, 0)
                calendar.set(FIELDS[i], value - offset(i))
                calendar.set(android.icu.util.Calendar.DAY_OF_MONTH,
                    if (i == 2) value else minOf(day, calendar.getActualMaximum(android.icu.util.Calendar.DAY_OF_MONTH)))
                show()
            }
        }
        show()
        val dialog = Dialog(context).apply {
            setContentView(view)
            setCancelable(cancelable)
            setCanceledOnTouchOutside(outsideCancelable)
        }
        return TimePickerView(view, dialog) { listener(Date(calendar.timeInMillis), view) }
    }

    /** What a wheel shows beside the calendar's value of its field: months from 1, lunar years as solar ones. */
    private fun offset(i: Int) = when (i) {
        0 -> if (lunar) LUNAR_YEAR_OFFSET else 0
        1 -> 1
        else -> 0
    }

    /** The built picker. */
    class TimePickerView(private val view: View, val dialog: Dialog, private val onPicked: () -> Unit) {
        fun findViewById(id: Int): View = view.findViewById(id)

        fun show() = dialog.show()

        /** Hands the picked date to the listener. */
        fun returnData() = onPicked()

        /** Closes the picker. */
        fun dismiss() = dialog.dismiss()
    }

    private companion object {
        val FIELDS = intArrayOf(
            android.icu.util.Calendar.EXTENDED_YEAR, android.icu.util.Calendar.MONTH, android.icu.util.Calendar.DAY_OF_MONTH,
            android.icu.util.Calendar.HOUR_OF_DAY, android.icu.util.Calendar.MINUTE, android.icu.util.Calendar.SECOND
        )
        /** The library's default labels and year range. */
        val LABELS = arrayOf("年", "月", "日", "时", "分", "秒")
        const val FIRST_YEAR = 1900
        const val LAST_YEAR = 2100
        /** The Chinese calendar's extended year less this is the solar year in which the lunar year starts. */
        const val LUNAR_YEAR_OFFSET = -2637
    }
}
