package unnamed

import android.content.Context
import android.graphics.Color
import android.widget.RemoteViews

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

import com.elvitor.cydtbz.R

import java.util.Calendar

class CalendarWidgetRemoteViews(context: Context, widgetBean: WidgetBean) : BaseRemoteViews(context, widgetBean) {
    override fun widgetHeight() = getMinuteUnit()
    override fun widgetWidth() = 4
    override fun layoutResId() = 2

    override fun onUpdate() {
        //加载封面
        loadImageIntoView(widget.coverUrl, R.id.imgSet)
        //点击事件
        val intent = createPendingIntent(layoutResId(), widgetWidth())
        getRemoteViews().setOnClickPendingIntent(R.id.imgSet, intent)
    }

    override fun setupViews() {
        CalendarHelper.refresh()
        getRemoteViews().setTextViewText(R.id.years, CalendarHelper.getYear())
        getRemoteViews().setTextViewText(R.id.month, "${CalendarHelper.getMonth()}.${CalendarHelper.getDayOfMonth()}")
        getRemoteViews().setTextViewText(
            R.id.hms, "${CalendarHelper.getHour()}:" +
                    "${CalendarHelper.getMinute()}:" +
                    "${CalendarHelper.getSecond()}"
        )
        updateWeekHighlight()
    }

    /**
     * 更新今天是星期几高亮
     */
    private fun updateWeekHighlight() {
        //重置
        getRemoteViews().setTextColor(R.id.monday, Color.parseColor(EncodedStrings.decode("")))
        getRemoteViews().setInt(
            R.id.monday,
            EncodedStrings.decode(""),
            Color.parseColor(EncodedStrings.decode(""))
        )

        getRemoteViews().setTextColor(R.id.tuesday, Color.parseColor(EncodedStrings.decode("")))
        getRemoteViews().setInt(
            R.id.tuesday,
            EncodedStrings.decode(""),
            Color.parseColor(EncodedStrings.decode(""))
        )

        getRemoteViews().setTextColor(R.id.wednesday, Color.parseColor(EncodedStrings.decode("")))
        getRemoteViews().setInt(
            R.id.wednesday,
            EncodedStrings.decode(""),
            Color.parseColor(EncodedStrings.decode(""))
        )

        getRemoteViews().setTextColor(R.id.thursday, Color.parseColor(EncodedStrings.decode("")))
        getRemoteViews().setInt(
            R.id.thursday,
            EncodedStrings.decode(""),
            Color.parseColor(EncodedStrings.decode(""))
        )

        getRemoteViews().setTextColor(R.id.friday, Color.parseColor(EncodedStrings.decode("")))
        getRemoteViews().setInt(
            R.id.friday,
            EncodedStrings.decode(""),
            Color.parseColor(EncodedStrings.decode(""))
        )

        getRemoteViews().setTextColor(R.id.saturday, Color.parseColor(EncodedStrings.decode("")))
        getRemoteViews().setInt(
            R.id.saturday,
            EncodedStrings.decode(""),
            Color.parseColor(EncodedStrings.decode(""))
        )

        getRemoteViews().setTextColor(R.id.sunday, Color.parseColor(EncodedStrings.decode("")))
        getRemoteViews().setInt(
            R.id.sunday,
            EncodedStrings.decode(""),
            Color.parseColor(EncodedStrings.decode(""))
        )

        when (CalendarHelper.getDayOfWeek()) {
            Calendar.MONDAY -> {
                getRemoteViews().setTextColor(R.id.monday, Color.parseColor(EncodedStrings.decode("")))
                getRemoteViews().setInt(
                    R.id.monday,
                    EncodedStrings.decode(""),
                    R.drawable.bg_ff222222_c7
                )
            }

            Calendar.TUESDAY -> {
                getRemoteViews().setTextColor(R.id.tuesday, Color.parseColor(EncodedStrings.decode("")))
                getRemoteViews().setInt(
                    R.id.tuesday,
                    EncodedStrings.decode(""),
                    R.drawable.bg_ff222222_c7
                )
            }

            Calendar.WEDNESDAY -> {
                getRemoteViews().setTextColor(R.id.wednesday, Color.parseColor(EncodedStrings.decode("")))
                getRemoteViews().setInt(
                    R.id.wednesday,
                    EncodedStrings.decode(""),
                    R.drawable.bg_ff222222_c7
                )
            }

            Calendar.THURSDAY -> {
                getRemoteViews().setTextColor(R.id.thursday, Color.parseColor(EncodedStrings.decode("")))
                getRemoteViews().setInt(
                    R.id.thursday,
                    EncodedStrings.decode(""),
                    R.drawable.bg_ff222222_c7
                )
            }

            Calendar.FRIDAY -> {
                getRemoteViews().setTextColor(R.id.friday, Color.parseColor(EncodedStrings.decode("")))
                getRemoteViews().setInt(
                    R.id.friday,
                    EncodedStrings.decode(""),
                    R.drawable.bg_ff222222_c7
                )
            }

            Calendar.SATURDAY -> {
                getRemoteViews().setTextColor(R.id.saturday, Color.parseColor(EncodedStrings.decode("")))
                getRemoteViews().setInt(
                    R.id.saturday,
                    EncodedStrings.decode(""),
                    R.drawable.bg_ff222222_c7
                )
            }

            Calendar.SUNDAY -> {
                getRemoteViews().setTextColor(R.id.sunday, Color.parseColor(EncodedStrings.decode("")))
                getRemoteViews().setInt(
                    R.id.sunday,
                    EncodedStrings.decode(""),
                    R.drawable.bg_ff222222_c7
                )
            }
        }
    }

    override fun createRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_widget_katonglvgezi_42_1)
    }
}
