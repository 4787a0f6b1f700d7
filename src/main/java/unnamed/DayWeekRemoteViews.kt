package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews
import java.util.Calendar

class DayWeekRemoteViews constructor(context: Context, widgetBean: WidgetBean ): BaseRemoteViews(context, widgetBean) {
    override fun setupViews() {
        val calendarHelper = CalendarHelper
        calendarHelper.refresh()
        getRemoteViews().setTextViewText(R.id.years, calendarHelper.getYear())
        getRemoteViews().setTextViewText(R.id.month, "${calendarHelper.getMonth()}.${calendarHelper.getDayOfMonth()}")
        getRemoteViews().setTextViewText(R.id.hm, "${calendarHelper.getHour()}:${calendarHelper.getMinute()}")
        setWeekdayColors()
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_rv_code_428)
    }

    override fun onUpdate() {
        loadImageIntoView(widget.coverUrl, R.id.imgSet)
        val pendingIntent = createPendingIntent(layoutResId(), widgetWidth())
        getRemoteViews().setOnClickPendingIntent(R.id.imgSet, pendingIntent)
    }
    override fun widgetWidth(): Int = 4
    override fun widgetHeight(): Int = 5
    override fun layoutResId(): Int = 2

    // Clears every weekday cell, then highlights the current day.
    private fun setWeekdayColors() {
        getRemoteViews().setInt(R.id.monday, StringDecoder.encodedString(""), R.drawable.bg_transparent)
        getRemoteViews().setInt(R.id.tuesday, StringDecoder.encodedString(""), R.drawable.bg_transparent)
        getRemoteViews().setInt(R.id.wednesday, StringDecoder.encodedString(""), R.drawable.bg_transparent)
        getRemoteViews().setInt(R.id.thursday, StringDecoder.encodedString(""), R.drawable.bg_transparent)
        getRemoteViews().setInt(R.id.friday, StringDecoder.encodedString(""), R.drawable.bg_transparent)
        getRemoteViews().setInt(R.id.saturday, StringDecoder.encodedString(""), R.drawable.bg_transparent)
        getRemoteViews().setInt(R.id.sunday, StringDecoder.encodedString(""), R.drawable.bg_transparent)

        when (CalendarHelper.getDayOfWeek()) {
            Calendar.SUNDAY -> getRemoteViews().setInt(R.id.sunday, StringDecoder.encodedString(""), R.drawable.bg_ffffff_c4_s2)
            Calendar.MONDAY -> getRemoteViews().setInt(R.id.monday, StringDecoder.encodedString(""), R.drawable.bg_ffffff_c4_s2)
            Calendar.TUESDAY -> getRemoteViews().setInt(R.id.tuesday, StringDecoder.encodedString(""), R.drawable.bg_ffffff_c4_s2)
            Calendar.WEDNESDAY -> getRemoteViews().setInt(R.id.wednesday, StringDecoder.encodedString(""), R.drawable.bg_ffffff_c4_s2)
            Calendar.THURSDAY -> getRemoteViews().setInt(R.id.thursday, StringDecoder.encodedString(""), R.drawable.bg_ffffff_c4_s2)
            Calendar.FRIDAY -> getRemoteViews().setInt(R.id.friday, StringDecoder.encodedString(""), R.drawable.bg_ffffff_c4_s2)
            Calendar.SATURDAY -> getRemoteViews().setInt(R.id.saturday, StringDecoder.encodedString(""), R.drawable.bg_ffffff_c4_s2)
        }
    }
}
