package unnamed

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar
import com.elvitor.cydtbz.R
import java.text.SimpleDateFormat
import java.util.Locale

/** Binds the quasi-object super widget's detail view: today's date and the days left in the month. */
class QuasiObjectWidgetBinder {
    fun bindView(view: View) {
        view.findViewById<TextView>(R.id.tvDate).text = TimeUtils.getNowString(SimpleDateFormat("MM/dd EEE", Locale.getDefault()))
        view.findViewById<TextView>(R.id.tvMonthLast).text = WidgetHelper.getDaysRemainingInMonth().toString()
        view.findViewById<SimpleHorizontalProgressBar>(R.id.pbMonthLast).setProgress(WidgetHelper.getMonthProgress())
    }
}
