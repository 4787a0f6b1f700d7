/*
 * Drives the editing preview of the student calendar widget. A lazily loaded StudentCalendarConfig
 * pairs with CalendarStudentViewLogic, which does the view work under rootView. Gender and text
 * color edits are written into the lazy config, then the view logic redraws. getWidgetCode
 * serializes that same config. The background comes from setBackground with the stored gender, not
 * from onBackgroundChosen.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.StudentCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.CalendarStudentViewLogic
import unnamed.BaseWidgetConfigPage
import unnamed.WidgetInfo

class CalendarStudentEditProvider(widgetInfo: WidgetInfo) : BaseWidgetConfigPage(widgetInfo) {

    /**
     * The first getRealSettings call loads the saved config, or the default if none exists; later
     * calls return the same instance.
     */
    private val settingsLazy =
        lazy { widgetSettings.getConfig(StudentCalendarConfig::class.java) ?: StudentCalendarConfig.createDefault() }

    /**
     * Only its textColor is read; it is handed to updateTextColor next to the chosen color.
     */
    private var _settings: StudentCalendarConfig = StudentCalendarConfig.createDefault()

    private fun getRealSettings() = settingsLazy.value

    private val viewLogic = CalendarStudentViewLogic()

    override fun getWidgetCode(): String = GsonUtils.toJson(getRealSettings())

    /**
     * Calender_Student_42 gets the 42 preview layout; any other code gets the 22 preview.
     */
    override fun getLayoutId(widgetCode: String): Int {
        return if (widgetSettings.code == WidgetType.Calender_Student_42.code) {
            R.layout.layout_widget_student_calendar_42_preview
        } else {
            R.layout.layout_widget_student_calendar_22_preview
        }
    }

    /**
     * A background pick has no effect here, and no background entry appears in getEditConfigs.
     */
    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
    }

    /**
     * The gender is stored before setBackground so that the redraw reads the new value.
     */
    override fun setGender(gender: Int) {
        super.setGender(gender)
        getRealSettings().gender = gender
        viewLogic.setBackground(rootView.context, rootView, getRealSettings(), widgetSettings)
    }

    override fun onColorSelected(bean: ColorBean) {
        getRealSettings().textColor = bean
        viewLogic.updateTextColor(rootView, bean, _settings.textColor)
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.StudentGender(getRealSettings().gender),
            EditConfig.TextColor(getRealSettings().textColor),
        )
    }

    /**
     * Order matters: text views are cleared, the background and texts are drawn, then the stored
     * color is replayed through onColorSelected.
     */
    override fun refreshView(context: Context) {
        viewLogic.clearTextViews(rootView)
        viewLogic.setBackground(context, rootView, getRealSettings(), widgetSettings)
        viewLogic.setTexts(rootView, widgetSettings)
        onColorSelected(this.getRealSettings().textColor)
    }
}
