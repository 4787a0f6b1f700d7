package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import com.dalritro.pipi.wallpaper.widget.AppHotListWidget
import com.dalritro.pipi.wallpaper.widget.AppIconWidget
import com.dalritro.pipi.wallpaper.widget.AppMoodWidget
import com.dalritro.pipi.wallpaper.widget.AppQuickEntryWidget
import com.dalritro.pipi.wallpaper.widget.AppWeekWidget
import com.dalritro.pipi.wallpaper.widget.BaseAppWidget
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews
import com.dalritro.pipi.wallpaper.widget.rv.QuickEntryRemoteViews
import com.dalritro.pipi.wallpaper.widget.rv.WeekRemoteViews

/**
 * 按桌面上放着该小组件的 provider 建出旧版小组件的 RemoteViews；不是这几种 provider 的小组件时为 null。
 */
object WidgetViewsFactory {
    private val viewsByProvider: List<Pair<Class<out BaseAppWidget>, (Context, WidgetBean) -> BaseRemoteViews>> = listOf(
        AppIconWidget::class.java to ::DayWidgetRemoteViews,
        AppHotListWidget::class.java to ::DayWeekRemoteViews,
        AppMoodWidget::class.java to ::CalendarWidgetRemoteViews,
        AppWeekWidget::class.java to ::WeekRemoteViews,
        AppQuickEntryWidget::class.java to ::QuickEntryRemoteViews
    )

    fun create(context: Context, widget: WidgetBean): BaseRemoteViews? {
        val manager = AppWidgetManager.getInstance(context)
        val views = viewsByProvider.firstOrNull { (provider, _) ->
            widget.appWidgetId in manager.getAppWidgetIds(ComponentName(context, provider))
        }?.second
        return views?.invoke(context, widget)
    }
}
