/*
 * Runs the edit page for dial clock widgets around one config object that is loaded lazily and
 * shared by every callback. Color, background and alpha pickers write into that object and then
 * ask DialViewLogic to redraw the matching part of rootView. refreshView binds the base dial
 * content first and then reapplies the stored settings for the dial type. The same object is
 * serialized to JSON in getWidgetCode and feeds the controls listed in getEditConfigs. On save,
 * vintage and broken-screen dials also send an analytics event built from their weather location.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.FrameLayout
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockWeatherConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.DialViewLogic
import unnamed.AnalyticsEventTracker
import unnamed.BaseWidgetConfigPage
import unnamed.StringDecoder
import unnamed.WidgetInfo

class DialEditProvider(appWidgetPo: WidgetInfo) : BaseWidgetConfigPage(appWidgetPo) {

    /**
     * Every redraw goes through this helper, and each call passes it rootView, a context,
     * widgetSettings and, where needed, the config.
     */
    private val dialViewLogic = DialViewLogic()

    // 懒加载 ClockCustomConfig
    private val clockCustomConfig: ClockCustomConfig by lazy {
        // The first access fixes the concrete type: vintage and broken-screen dials get a
        // ClockWeatherConfig, and every other code gets a ClockCustomConfig. When the widget has
        // no stored config, a fresh default is built instead, so later callers never see null.
        if (widgetSettings.code == WidgetType.XPanel_Dial_Vintage.code ||
            widgetSettings.code == WidgetType.XPanel_Dial_Broken_Screen.code) {
            // 复古钟表或碎屏时钟使用 ClockWeatherConfig
            appWidgetPo.getConfig(ClockWeatherConfig::class.java) ?: ClockWeatherConfig()
        } else {
            // 其他表盘使用 ClockCustomConfig
            appWidgetPo.getConfig(ClockCustomConfig::class.java) ?: ClockCustomConfig.fromWidgetType(widgetSettings.code)
        }
    }

    /**
     * Returns true only for the Taikongren, Macaron and Simple codes; any other code, including
     * vintage and broken-screen, gives false.
     */
    override fun isSupportedCode(code: String): Boolean {
        return code == WidgetType.XPanel_Dial_Taikongren.code || 
               code == WidgetType.XPanel_Dial_Macaron.code || 
               code == WidgetType.Clock_Dial_Simple.code
    }

    override fun getWidgetCode(): String {
        // Only Simple, vintage and broken-screen dials serialize their edited config, so their
        // changes travel in the returned JSON. Every other code returns a fixed string from
        // StringDecoder.
        return when (widgetSettings.code) {
            WidgetType.Clock_Dial_Simple.code,
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code -> GsonUtils.toJson(clockCustomConfig)
            else -> StringDecoder.decode("Vkw=")
        }
    }

    override fun onColorSelected(bean: ColorBean) {
        super.onColorSelected(bean)
        // The config is updated before the redraw so that DialViewLogic reads the newly picked
        // color.
        clockCustomConfig.textColor = bean
        dialViewLogic.updateTextColor(rootView, rootView.context, widgetSettings, clockCustomConfig)
    }

    override fun setIconSize(size: Int) {
        super.setIconSize(size)
        // The base icon-size callback is reused as the dial's alpha setting, so the slider value
        // is stored directly as alpha.
        clockCustomConfig.alpha = size
        dialViewLogic.updateAlpha(rootView, rootView.context, widgetSettings, clockCustomConfig)
    }

    override fun getDefaultColumns(): Int {
        return when (widgetSettings.code) {
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                // 复古钟表、碎屏时钟：列数取自天气区域配置的 dailyNum
                if (clockCustomConfig is ClockWeatherConfig) {
                    // An explicit cast is needed because a lazy-delegated property cannot be
                    // smart-cast by the `is` check above.
                    val weatherConfig = clockCustomConfig as ClockWeatherConfig
                    // The column count follows the number of daily forecast entries configured in
                    // the weather area.
                    weatherConfig.customArea.dailyNum
                } else {
                    super.getDefaultColumns()
                }
            }
            else -> super.getDefaultColumns()
        }
    }

    override fun getEditConfigs(): List<EditConfig> {
        return when (widgetSettings.code) {
            WidgetType.Clock_Dial_Simple.code -> {
                listOf(
                    EditConfig.TextColor(clockCustomConfig.textColor),
                    EditConfig.BackgroundColor(clockCustomConfig.backgroundColor),
                    EditConfig.Alpha(clockCustomConfig.alpha)
                )
            }
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                // 复古钟表、碎屏时钟：CustomArea, BackgroundColor, Alpha
                if (clockCustomConfig is ClockWeatherConfig) {
                    // customArea is itself an EditConfig, so the weather-area editor appears
                    // first, ahead of the background and alpha controls.
                    listOf(
                        (clockCustomConfig as ClockWeatherConfig).customArea,
                        EditConfig.BackgroundColor(clockCustomConfig.backgroundColor),
                        EditConfig.Alpha(clockCustomConfig.alpha)
                    )
                } else {
                    // This branch only runs if the lazy block produced a plain ClockCustomConfig,
                    // in which case only background and alpha are offered.
                    listOf(
                        EditConfig.BackgroundColor(clockCustomConfig.backgroundColor),
                        EditConfig.Alpha(clockCustomConfig.alpha)
                    )
                }
            }
            else -> {
                // Taikongren and Macaron dials offer no edit controls.
                emptyList()
            }
        }
    }

    override fun refreshView(context: Context) {
        // Base content is bound for every dial type first, so the style updates below are applied
        // over freshly bound views. Taikongren and Macaron get no further styling.
        dialViewLogic.bindContent(rootView, context, widgetSettings)
        
        // 根据组件类型绑定数据
        when (widgetSettings.code) {
            WidgetType.Clock_Dial_Simple.code -> {
                // 时钟组件：更新文字颜色、背景颜色、透明度
                dialViewLogic.updateTextColor(rootView, context, widgetSettings, clockCustomConfig)
                dialViewLogic.updateBackground(rootView, context, widgetSettings, clockCustomConfig)
                dialViewLogic.updateAlpha(rootView, context, widgetSettings, clockCustomConfig)
            }
            WidgetType.XPanel_Dial_Vintage.code,
            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                // 复古钟表、碎屏时钟：更新背景颜色、透明度
                dialViewLogic.updateBackground(rootView, context, widgetSettings, clockCustomConfig)
                dialViewLogic.updateAlpha(rootView, context, widgetSettings, clockCustomConfig)
            }
        }
    }

    override fun getLayoutId(code: String): Int {
        return when (code) {
            WidgetType.XPanel_Dial_Taikongren.code -> R.layout.layout_widget_dial_taikongren_22_1_preview
            WidgetType.Clock_Dial_Simple.code -> R.layout.layout_widget_dial_simple_22_1_preview
            WidgetType.XPanel_Dial_Vintage.code -> R.layout.layout_widget_xpanel_vintage_clock_44_1_preview
            WidgetType.XPanel_Dial_Broken_Screen.code -> R.layout.layout_widget_xpanel_broken_screen_clock_22_1_preview
            else -> R.layout.layout_widget_dial_macaron_22_1_preview
        }
    }

    override fun onWeatherLoaded(locationWeather: WeatherFetcher.LocationWeather?) {
        // The weather result may be null, and it is handed to DialViewLogic unchanged together
        // with the current config.
        dialViewLogic.updateTemperature(rootView, rootView.context, widgetSettings, clockCustomConfig, locationWeather)
    }

    override fun save() {
        // The base save runs first, and the analytics event is sent only after it.
        super.save()
        val config = widgetSettings.code
        val data = clockCustomConfig
        
        if (config == WidgetType.XPanel_Dial_Vintage.code || 
            config == WidgetType.XPanel_Dial_Broken_Screen.code) {
            if (data is ClockWeatherConfig) {
                // The location source number picks the label reported with the event: 1, 2 and 3
                // each have their own label, and any other value uses a shared fallback label.
                val ty = when (data.customArea.locationBean.source) {
                    1 -> StringDecoder.decode("yJ+q1oW0")
                    2 -> StringDecoder.decode("yrKd26+R0qi+142v")
                    3 -> StringDecoder.decode("y6Gs1Yyb")
                    else -> StringDecoder.decode("xIqo2pad")
                }
                val tracker = AnalyticsEventTracker
                val em = StringDecoder.decode("XkRAV0pmQF5UVVBZQg==")
                // When no unlock is pending, or its activity reference has been cleared, the
                // unlock fields are sent as empty strings instead of failing.
                tracker.trackEvent(em, tracker.buildJson(
                    StringDecoder.decode("xYe11YKe0Iy01o6b"),
                    StringDecoder.decode("yoq01oOP3paF26iP"),
                    StringDecoder.decode("yJWZ1Iit0Iy01o6bHNSNpdyarw=="),
                    StringDecoder.decode("xbaa17KR35CW17q8"),
                    data.customArea.locationBean.city,
                    WidgetDetailAct.pendingUnlock?.unlockWay ?: "",
                    0,
                    WidgetDetailAct.pendingUnlock?.weakAct?.get()?.let { it.describeWidget() } ?: "",
                    ty,
                    null,
                    widgetSettings.code,
                    0L,
                    null
                ))
            }
        }
    }

    override fun onBackgroundChosen(bean: BackgroundColorChoose) {
        super.onBackgroundChosen(bean)
        // Like the other pickers, this stores the choice in the shared config before redrawing the
        // background.
        clockCustomConfig.backgroundColor = bean
        dialViewLogic.updateBackground(rootView, rootView.context, widgetSettings, clockCustomConfig)
    }

    override fun onPageCreated() {

        // Macaron, vintage and broken-screen dials animate only the second-hand frame, while
        // Taikongren also starts its three translating frames. findViewById returns null when a
        // layout has no view with that id, and the safe calls then skip that frame.
        if (widgetSettings.code == WidgetType.XPanel_Dial_Macaron.code ||
            widgetSettings.code == WidgetType.XPanel_Dial_Vintage.code ||
            widgetSettings.code == WidgetType.XPanel_Dial_Broken_Screen.code) {
            val flSecond = rootView.findViewById<FrameLayout>(R.id.flSecond)
            flSecond?.scheduleLayoutAnimation()
        } else if (widgetSettings.code == WidgetType.XPanel_Dial_Taikongren.code) {
            val flSecond = rootView.findViewById<FrameLayout>(R.id.flSecond)
            val flTranslate1 = rootView.findViewById<FrameLayout>(R.id.flTranslate1)
            val flTranslate2 = rootView.findViewById<FrameLayout>(R.id.flTranslate2)
            val flTranslateLight = rootView.findViewById<FrameLayout>(R.id.flTranslateLight)
            flSecond?.scheduleLayoutAnimation()
            flTranslate1?.scheduleLayoutAnimation()
            flTranslate2?.scheduleLayoutAnimation()
            flTranslateLight?.scheduleLayoutAnimation()
        }
    }
}
