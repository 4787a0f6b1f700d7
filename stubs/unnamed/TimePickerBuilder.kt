package unnamed

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import java.util.Calendar
import java.util.Date

/**
 * Stand-in for the time picker builder of Android-PickerView (com.contrarywind:Android-PickerView),
 * which no registry serves. It builds a dialog from the caller's layout, whose DatePicker
 * (id datePicker) holds the date; confirming hands the picked date to the listener.
 */
class TimePickerBuilder(private val context: Context, private val listener: (Date, View?) -> Unit) {
    private var layoutRes = 0
    private var customListener: ((View) -> Unit)? = null
    private var date: Calendar = Calendar.getInstance()
    private var cancelable = true
    private var outsideCancelable = true

    fun setLayout(layoutRes: Int, customListener: (View) -> Unit) = apply {
        this.layoutRes = layoutRes
        this.customListener = customListener
    }

    /** Which of year, month, day, hour, minute and second show; the stand-in shows the date. */
    fun setType(type: BooleanArray) = this

    fun setDate(date: Calendar) = apply { this.date = date }

    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun setOutsideCancelable(cancelable: Boolean) = apply { outsideCancelable = cancelable }

    fun setLunarMode(lunar: Boolean) = this

    fun setDrawTitle(draw: Boolean) = this

    fun build(): TimePickerView {
        val view = LayoutInflater.from(context).inflate(layoutRes, null)
        customListener?.invoke(view)
        view.findViewById<DatePicker>(com.elvitor.cydtbz.R.id.datePicker)
            ?.updateDate(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH])
        val dialog = Dialog(context).apply {
            setContentView(view)
            setCancelable(cancelable)
            setCanceledOnTouchOutside(outsideCancelable)
        }
        return TimePickerView(view, dialog, listener)
    }

    /** The built picker. */
    class TimePickerView(private val view: View, val dialog: Dialog, private val listener: (Date, View?) -> Unit) {
        fun findViewById(id: Int): View = view.findViewById(id)

        fun show() = dialog.show()

        /** Hands the picked date to the listener. */
        fun 转玩畅转玩玩玩玩() {
            val picker = view.findViewById<DatePicker>(com.elvitor.cydtbz.R.id.datePicker) ?: return
            val picked = Calendar.getInstance().apply { set(picker.year, picker.month, picker.dayOfMonth, 0, 0, 0) }
            listener(picked.time, view)
        }

        /** Closes the picker. */
        fun 想玩畅玩想想玩玩畅玩() = dialog.dismiss()
    }
}
