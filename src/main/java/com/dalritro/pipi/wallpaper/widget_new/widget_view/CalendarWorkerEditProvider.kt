/*
 * Drives the editing preview of the worker calendar widget. A lazily loaded WorkerCalendarConfig
 * pairs with CalendarWorkerViewLogic, which updates views under rootView. Text color is the only
 * edit offered. Each pick is stored in the lazy config and reapplied, and getWidgetCode serializes
 * that config. refreshView rebuilds layout-specific parts for the 22 and 42 codes before replaying
 * the color.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.WorkerCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.CalendarWorkerViewLogic
import unnamed.BaseWidgetConfigPage
import unnamed.WidgetInfo

class CalendarWorkerEditProvider(widgetInfo: WidgetInfo) : BaseWidgetConfigPage(widgetInfo) {

    /**
     * The first getConfigValue call loads the saved config, or the default if none exists; later
     * calls share the instance.
     */
    private val configLazy =
        lazy { widgetSettings.getConfig(WorkerCalendarConfig::class.java) ?: WorkerCalendarConfig.createDefault() }

    /**
     * Only its textColor is read, as the second color given to updateTextColor.
     */
    private var config: WorkerCalendarConfig = WorkerCalendarConfig.createDefault()

    private fun getConfigValue() = configLazy.value

    private val viewLogic = CalendarWorkerViewLogic()

    override fun getWidgetCode(): String = GsonUtils.toJson(getConfigValue())

    /**
     * Calendar_Worker_42 uses the full 42 widget layout; any other code uses the 22 preview.
     */
    override fun getLayoutId(widgetCode: String): Int {
        return if (widgetSettings.code == WidgetType.Calendar_Worker_42.code) {
            R.layout.view_widget_worker_calendar_42
        } else {
            R.layout.layout_widget_worker_calendar_22_preview
        }
    }

    /**
     * A background pick is ignored; getEditConfigs offers only text color.
     */
    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
    }

    /**
     * Stores the pick first, then passes the stored color and the default config's color to the
     * view logic.
     */
    override fun onColorSelected(bean: ColorBean) {
        getConfigValue().textColor = bean
        viewLogic.updateTextColor(rootView, widgetSettings, getConfigValue().textColor, config.textColor)
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.TextColor(getConfigValue().textColor),
        )
    }

    /**
     * Day views are collected first so that onColorSelected at the end can recolor them. The title
     * layout is built only for the 22 code and the workday layout only for the 42 code; other
     * codes skip both.
     */
    override fun refreshView(context: Context) {
        viewLogic.collectDayTextViews(rootView)
        if (widgetSettings.code == WidgetType.Calendar_Worker_22.code) {
            viewLogic.updateTitleLayout(context, rootView)
        } else if (widgetSettings.code == WidgetType.Calendar_Worker_42.code) {
            viewLogic.updateWorkdayLayout(context, rootView)
        }
        onColorSelected(this.getConfigValue().textColor)
    }
}
