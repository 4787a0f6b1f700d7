/*
 * Drives the edit page for the simple weather panel widget. It loads a stored config, or builds
 * one for the widget code, and offers parts of it as edit options. Each edit handler writes the
 * user's choice back into that config and pushes it to the preview through the shared
 * XPanelSimpleWeatherLogic helper. refreshView replays the stored values through those same
 * handlers, so the config and the preview stay in step. getWidgetCode serializes the config as
 * JSON, and save sends an analytics event after the base save.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelSimpleWeatherConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelSimpleWeatherLogic
import unnamed.AnalyticsEventTracker
import unnamed.BaseWidgetConfigPage
import unnamed.StringDecoder
import unnamed.WidgetInfo

class XPanelSimpleWeatherEditProvider(widgetInfo: WidgetInfo) : BaseWidgetConfigPage(widgetInfo) {

    /**
     * The config is resolved on first access, not at construction, so widgetSettings must be
     * usable by then. When getConfig returns null, a fresh config is built from
     * widgetSettings.code.
     */
    private val configLazy = lazy { widgetSettings.getConfig(XPanelSimpleWeatherConfig::class.java) ?: XPanelSimpleWeatherConfig.createForWidgetCode(widgetSettings.code) }
    private val config: XPanelSimpleWeatherConfig
        get() = configLazy.value

    private val logic = XPanelSimpleWeatherLogic()

    override fun getWidgetCode(): String {
        return GsonUtils.toJson(config)
    }

    override fun getLayoutId(type: String): Int {
        // Only the 42 type code selects the 42 preview layout. Every other type string, unknown
        // ones included, gets the 22 layout.
        return if (
            type == WidgetType.XPanel_Simple_Weather_42.code
        ) R.layout.layout_widget_simple_weather_42_1_preview else R.layout.layout_widget_simple_weather_22_1_preview
    }

    override fun getDefaultColumns(): Int {
        // The default column count follows the custom area's dailyNum, so it tracks the stored
        // config.
        return config.customArea.dailyNum
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            config.customArea,
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor),
        )
    }

    override fun refreshView(context: Context) {
        // The text views are collected before the stored values are replayed below.
        // updateTextColor is passed no root view, so the text views it colors are the ones
        // gathered here.
        logic.collectTextViews(rootView)
        onBackgroundChosen(config.backgroundColor)
        setIconSize(config.alpha)
        onColorSelected(config.textColor)
    }

    override fun onColorSelected(bean: ColorBean) {
        super.onColorSelected(bean)
        config.textColor = bean
        logic.updateTextColor(bean, widgetSettings)
    }

    override fun setIconSize(i: Int) {
        super.setIconSize(i)
        config.alpha = i
        logic.updateBackgroundAlpha(rootView, i.toInt())
    }

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        super.onBackgroundChosen(choose)
        config.backgroundColor = choose
        logic.updateBackgroundColor(rootView, choose, widgetSettings)
    }

    override fun onWeatherLoaded(weather: WeatherFetcher.LocationWeather?) {
        super.onWeatherLoaded(weather)
        logic.bindWeatherViews(rootView, widgetSettings, weather)
    }

    override fun save() {
        super.save()
        // The location source picks one of four labels for the event's extra1 field. Any value
        // other than 1, 2 or 3 falls to the last label.
        val cityFrom = when (config.customArea.locationBean.source) {
            1 -> StringDecoder.decode("yJ+q1oW0")
            2 -> StringDecoder.decode("yrKd26+R0qi+142v")
            3 -> StringDecoder.decode("y6Gs1Yyb")
            else -> StringDecoder.decode("xIqo2pad")
        }
        // The event is tracked after super.save(). The unlock fields fall back to empty strings
        // when there is no pending unlock or the weakly held activity has been cleared.
        AnalyticsEventTracker
            .trackEvent(
                StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="), AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode("xYe11YKe0Iy01o6b"),
                    category = StringDecoder.decode("yoq01oOP3paF26iP"),
                    action = StringDecoder.decode("yJWZ1Iit0Iy01o6bHNSNpdyarw=="),
                    label = StringDecoder.decode("xbaa17KR35CW17q8"),
                    screen = config.customArea.locationBean.city,
                    source = WidgetDetailAct.pendingUnlock?.unlockWay ?: "",
                    type = WidgetDetailAct.pendingUnlock?.weakAct?.get()?.describeWidget() ?: "",
                    extra1 = cityFrom,
                    extra2 = widgetSettings.code
                )
            )
    }

}
