package unnamed

import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar

import java.util.Calendar

class StepDateBinder {
    fun bindStepViews(view: View) {
        view.findViewById<TextView>(R.id . tvTodayStep).text = StepCounter.todaySteps().toString()
        val tvMonthLast: TextView = view.findViewById(R.id.tvMonthLast)
        val pbMonthLast: SimpleHorizontalProgressBar = view.findViewById(R.id.pbMonthLast)
        tvMonthLast.text = StringDecoder.encodedString01("") + WidgetHelper.getDaysRemainingInMonth() + "天"
        pbMonthLast.setProgress(WidgetHelper.getMonthProgress())

        val tvDate = view.findViewById<TextView>(com.elvitor.cydtbz.R.id.tvDate)
        val month = WidgetHelper.getMonthName(TimeUtils.getValueByCalendarField(Calendar.MONTH) + 1)
        val day = WidgetHelper.getMonthName(TimeUtils.getValueByCalendarField(Calendar.DAY_OF_MONTH))
        tvDate.text = "$month" + StringDecoder.encodedString01("") + "${day}日"
    }
}
