package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.WorkerCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.CalendarWorkerViewLogic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  打工人日历组件（4*2 与 2*2）
 */
class CalendarWorkerWidget(
    appWidgetId: Int,
    widgetInfo: WidgetInfo
) : BaseWidgetProvider(appWidgetId, widgetInfo) {

    private var widgetView: View? = null
    private val viewLogic = CalendarWorkerViewLogic()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(deviceStatus: DeviceStatusEvent) {
        if (deviceStatus.changeList.contains(StringDecoder.decode(""))) {
            widgetView?.let { view ->
                view.context?.let { context ->
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    if (widgetInfo.code == WidgetType.Calendar_Worker_42.code) {
                        updateCalendar42(context, appWidgetManager, widgetInfo)
                    } else {
                        updateCalendar22(context, appWidgetManager, widgetInfo)
                    }
                }
            }
        }
    }

    private fun updateCalendar42(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetInfo: WidgetInfo
    ) {
        // 1. 创建并配置View
        val widgetView = LayoutInflater.from(context)
            .inflate(R.layout.view_widget_worker_calendar_42, null)

        // 2. 使用viewLogic绑定数据
        viewLogic.collectDayTextViews(widgetView)
        val config = this.widgetInfo.getConfig(WorkerCalendarConfig::class.java)
            ?: WorkerCalendarConfig.createDefault()

        viewLogic.updateWorkdayLayout(context, widgetView)
        viewLogic.updateTextColor(widgetView, this.widgetInfo, config.textColor,
            WorkerCalendarConfig.createDefault().textColor)

        // 3. 保存View引用
        this@CalendarWorkerWidget.widgetView = widgetView

        // 4. 创建RemoteViews
        val views = createRemoteViews(context, R.layout.layout_widget_worker_calendar_42)

        // 5. 将View渲染为Bitmap并设置到ImageView
        val widgetDimensions = WidgetHelper.getWidgetDimensions(context, widgetInfo)
        val bitmap = WidgetHelper.drawViewToBitmap(
            widgetView,
            widgetDimensions[0],
            widgetDimensions[1]
        )
        views.setImageViewBitmap(R.id.ivBg, bitmap)

        // 6. 设置点击事件
        views.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, appWidgetId))

        // 7. 更新小部件
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    private fun updateCalendar22(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetInfo: WidgetInfo
    ) {
        // 1. 创建并配置View
        val widgetView = LayoutInflater.from(context)
            .inflate(R.layout.view_widget_worker_calendar_22, null)

        // 2. 使用viewLogic绑定数据
        viewLogic.collectDayTextViews(widgetView)
        val config = this.widgetInfo.getConfig(WorkerCalendarConfig::class.java)
            ?: WorkerCalendarConfig.createDefault()

        viewLogic.updateTitleLayout(context, widgetView)
        viewLogic.updateTextColor(widgetView, this.widgetInfo, config.textColor,
            WorkerCalendarConfig.createDefault().textColor)

        // 3. 保存View引用
        this@CalendarWorkerWidget.widgetView = widgetView

        // 4. 创建RemoteViews
        val views = createRemoteViews(context, R.layout.layout_widget_worker_calendar_22)

        // 5. 将View渲染为Bitmap并设置到ImageView
        val widgetDimensions = WidgetHelper.getWidgetDimensions(context, widgetInfo)
        val bitmap = WidgetHelper.drawViewToBitmap(
            widgetView,
            widgetDimensions[0],
            widgetDimensions[1]
        )
        // 应用textColor到RemoteViews文本元素
        val textColor = resolveColor(config.textColor)
        views.setTextColor(R.id.textClock1, textColor)
        views.setTextColor(R.id.textClock2, textColor)
        views.setImageViewBitmap(R.id.ivBg, bitmap)

        // 6. 设置点击事件
        views.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, appWidgetId))

        // 7. 更新小部件
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    private fun resolveColor(colorBean: ColorBean): Int {
        return if (colorBean.disable) Color.BLACK else colorBean.color
    }

    /**
     * 更新小部件布局
     * @param appWidgetManager AppWidgetManager实例
     * @param options 小部件选项
     * @param widgetInfo 小部件配置信息
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        options: AppWidgetOptions,
        widgetInfo: WidgetInfo
    ) {
        if (widgetInfo.code == WidgetType.Calendar_Worker_42.code) {
            updateCalendar42(context, appWidgetManager, widgetInfo)
        } else {
            updateCalendar22(context, appWidgetManager, widgetInfo)
        }
    }
}
