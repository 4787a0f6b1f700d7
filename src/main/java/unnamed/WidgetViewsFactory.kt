package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews
import com.dalritro.pipi.wallpaper.widget.rv.QuickEntryRemoteViews
import com.dalritro.pipi.wallpaper.widget.rv.WeekRemoteViews

/**
 * 按组件编号建出旧版小组件的 RemoteViews；编号不认识时为 null。
 */
object WidgetViewsFactory {
    fun create(context: Context, widget: WidgetBean): BaseRemoteViews? =
        when (widget.code) {
            StringDecoder.decode("") -> DayWidgetRemoteViews(context, widget)
            StringDecoder.decode("") -> DayWeekRemoteViews(context, widget)
            StringDecoder.decode("") -> CalendarWidgetRemoteViews(context, widget)
            StringDecoder.decode("") -> WeekRemoteViews(context, widget)
            StringDecoder.decode("") -> QuickEntryRemoteViews(context, widget)
            else -> null
        }
}
