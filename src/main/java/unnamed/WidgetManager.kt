package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.dalritro.pipi.wallpaper.widget.AppHotListWidget
import com.dalritro.pipi.wallpaper.widget.AppIconWidget
import com.dalritro.pipi.wallpaper.widget.AppMoodWidget
import com.dalritro.pipi.wallpaper.widget.AppQuickEntryWidget
import com.dalritro.pipi.wallpaper.widget.AppWeekWidget
import com.dalritro.pipi.wallpaper.widget.BaseAppWidget
import com.dalritro.pipi.wallpaper.widget.WidgetService
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.rv.BaseRemoteViews

/**
 * 旧版小组件的管理：桌面上每个 appWidgetId 对应一个 [BaseRemoteViews]，
 * [WidgetService] 每秒的计时经 [notifyTick] 刷新到期的小组件。
 */
object WidgetManager {
    /** 成功请求添加到桌面时回调的结果码 */
    const val RESULT_PIN_REQUESTED = 200

    /** 不支持直接添加到桌面时回调的结果码 */
    const val RESULT_PIN_UNSUPPORTED = 400

    private val widgets = LinkedHashMap<Int, BaseRemoteViews>()

    /** 可添加到桌面的旧版小组件 */
    private val providers: List<Class<out BaseAppWidget>> = listOf(
        AppIconWidget::class.java,
        AppHotListWidget::class.java,
        AppMoodWidget::class.java,
        AppWeekWidget::class.java,
        AppQuickEntryWidget::class.java
    )

    fun updateWidget(context: Context, widget: WidgetBean) {
        val remoteViews = WidgetViewsFactory.create(context.applicationContext, widget) ?: return
        synchronized(widgets) { widgets[widget.appWidgetId] = remoteViews }
        remoteViews.refreshAllViews()
    }

    fun deleteWidget(context: Context, appWidgetId: Int) {
        synchronized(widgets) { widgets.remove(appWidgetId) }
    }

    /** 第一个小组件添加时启动计时服务 */
    fun onWidgetEnabled(context: Context) {
        context.startService(Intent(context, WidgetService::class.java))
    }

    /** 把桌面上 [appWidgetId] 的小组件换成 [widget] */
    fun replaceWidget(context: Context, appWidgetId: Int, widget: WidgetBean) {
        updateWidget(context, widget.copy(appWidgetId = appWidgetId))
    }

    /** 请求把 [widget] 对应的小组件添加到桌面 */
    fun pinWidget(context: Context, widget: WidgetBean, callback: ResultCallback<Int>?) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val provider = providers.firstOrNull {
            it.newInstance().createWidgetBean(0).code == widget.code
        }
        if (provider == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O
            || !appWidgetManager.isRequestPinAppWidgetSupported) {
            callback?.call(RESULT_PIN_UNSUPPORTED)
            return
        }
        appWidgetManager.requestPinAppWidget(ComponentName(context, provider), null, null)
        callback?.call(RESULT_PIN_REQUESTED)
    }

    /** 每秒一次：刷新周期（以秒计）已到的小组件 */
    fun notifyTick(tickCount: Int) {
        val due = synchronized(widgets) {
            widgets.values.filter { tickCount % maxOf(1, it.widgetHeight()) == 0 }
        }
        due.forEach { it.refresh() }
    }
}
