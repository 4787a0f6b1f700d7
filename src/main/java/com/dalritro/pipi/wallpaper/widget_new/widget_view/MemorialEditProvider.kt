/*
 * Backs the edit page for a memorial-day widget. It keeps one lazily loaded MemorialDayConfig and
 * changes it in place as the user picks a text color, background or alpha. Each change is pushed
 * to the preview through MemorialDayViewLogic: refreshView reapplies texts, background, text color
 * and alpha together, while each single-setting callback redraws only its own part. getWidgetCode
 * serializes the edited config to JSON, and save sends an analytics event built from the cycle
 * setting and the view logic's days left.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.MemorialDayConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.MemorialDayViewLogic
import unnamed.AnalyticsEventTracker
import unnamed.BaseWidgetConfigPage
import unnamed.StringDecoder
import unnamed.WidgetInfo

class MemorialEditProvider(config: WidgetInfo) : BaseWidgetConfigPage(config) {
    // Saved settings if present, otherwise a default config built from the widget's json
    private val config = lazy {
        widgetSettings.getConfig(MemorialDayConfig::class.java) ?: MemorialDayConfig.createByCode(widgetSettings.code)
    }
    private val viewLogic = MemorialDayViewLogic()

    /**
     * Every caller goes through this, so all edits land on the same cached instance that
     * getWidgetCode later serializes.
     */
    private fun getConfig(): MemorialDayConfig {
        return config.value
    }

    override fun getWidgetCode(): String {
        return GsonUtils.toJson(getConfig())
    }
    
    // The 4x2 layout is used only for the 4x2 memorial types; everything else falls back to 2x2
    override fun getLayoutId(widgetType: String): Int {
        val freshType = WidgetType.Memorial_Cute_Rabbit_22.code
        val type1 = WidgetType.Memorial_Love_22.code
        val type2 = WidgetType.Memorial_Cute_Rabbit_42.code
        val type3 = WidgetType.Memorial_Love_42.code
        val type4 = WidgetType.Memorial_Birthday_42.code

        // Example: Memorial_Love_22 gets the 2x2 layout and Memorial_Birthday_42 the 4x2 one.
        return if (widgetType == freshType || widgetType == type1) {
            R.layout.view_widget_memorial_day_custom_22_1
        } else if (widgetType == type2 || widgetType == type3 || widgetType == type4) {
            R.layout.view_widget_memorial_day_custom_42_1
        } else {
            R.layout.view_widget_memorial_day_custom_22_1
        }
    }

    override fun onColorSelected(color: ColorBean) {
        getConfig().textColor = color
        viewLogic.updateTextColor(rootView, rootView.context, getConfig())
    }

    override fun onBackgroundChosen(item: BackgroundColorChoose) {
        getConfig().backgroundColor = item
        // A second config is built from the stored widgetSettings.code on each call, apart from
        // the edited one, and is passed alongside it as oldInfo.
        val oldInfo = MemorialDayConfig.createByCode(widgetSettings.code)
        viewLogic.updateBackground(rootView, rootView.context, getConfig(), oldInfo)
    }

    override fun setIconSize(value: Int) {
        // The incoming value is stored as alpha, and then only the background alpha is redrawn.
        getConfig().alpha = value
        viewLogic.updateBackgroundAlpha(rootView, rootView.context, getConfig())
    }
    
    override fun getEditConfigs(): List<EditConfig> {
        // text and memorialSetting are passed as they are, while the other three values are
        // wrapped in EditConfig entries.
        return listOf(
            getConfig().text,
            getConfig().memorialSetting,
            EditConfig.BackgroundColor(getConfig().backgroundColor),
            EditConfig.Alpha(getConfig().alpha),
            EditConfig.TextColor(getConfig().textColor)
        )
    }

    override fun refreshView(context: Context) {
        val oldInfo = MemorialDayConfig.createByCode(widgetSettings.code)
        viewLogic.updateTexts(rootView, context, getConfig())
        viewLogic.updateBackground(rootView, context, getConfig(), oldInfo)
        viewLogic.updateTextColor(rootView, context, getConfig())
        viewLogic.updateBackgroundAlpha(rootView, context, getConfig())
    }

    override fun refreshCustomText() {
        viewLogic.updateTexts(rootView, rootView.context, getConfig())
    }

    /**
     * A memorial date change only needs the texts redrawn; colors and alpha stay as already shown.
     */
    override fun updateMemorialDay() {
        viewLogic.updateTexts(rootView, rootView.context, getConfig())
    }

    override fun save() {
        // cycleTime values 1, 2 and 3 each map to their own label; 0 and any other value share the
        // fallback label.
        val type = when (getConfig().memorialSetting.cycleTime) {
            1 -> StringDecoder.decode("y56/14GN")
            2 -> StringDecoder.decode("y56/1KSx")
            3 -> StringDecoder.decode("y56/16mR")
            else -> StringDecoder.decode("yYm927+00pO9")
        }
        // The suffix is filled only when cycleTime is 0, and then uses viewLogic.daysLeft as it
        // currently stands: a positive value picks one label, zero or negative picks the other.
        val suf = if (getConfig().memorialSetting.cycleTime == 0) {
            if (viewLogic.daysLeft > 0) {
                StringDecoder.decode("y62a1KWc0aCG26KZ")
            } else {
                StringDecoder.decode("xY6317aC0aCG26KZ")
            }
        } else {
            ""
        }
        // source falls back to an empty string when there is no pending unlock, its activity
        // reference has been cleared, or describeWidget returns null.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("xYe11YKe0Iy01o6b"),
                StringDecoder.decode("yoq01oOP3paF26iP"),
                StringDecoder.decode("youa14eM0aCV1oqw1J2q3rGn0rqt"),
                type,
                suf,
                source = (WidgetDetailAct.pendingUnlock?.weakAct?.get()?.describeWidget() ?: ""),
                type = widgetSettings.code
            )
        )
    }
}
