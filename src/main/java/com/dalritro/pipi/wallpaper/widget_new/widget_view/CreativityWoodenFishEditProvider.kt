/*
 * Drives the edit page for wooden fish widgets. It picks one of four preview layouts by widget
 * code and holds a lazily loaded WoodenFishConfig. Editor callbacks mutate that config and forward
 * each change to a WoodenFishPreview. Default values are rebuilt from the widget code whenever a
 * preview call needs a fallback, and the edited config is serialized as the widget code. save only
 * reports the chosen settings to analytics.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.WoodenFishConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish.WoodenFishPreview
import unnamed.AdListener3
import unnamed.AnalyticsEventTracker
import unnamed.BaseWidgetConfigPage
import unnamed.StringDecoder
import unnamed.WidgetInfo

class CreativityWoodenFishEditProvider(info: WidgetInfo) : BaseWidgetConfigPage(info) {
    /**
     * Saved config takes precedence, and createForCode supplies defaults for this code when none
     * is stored.
     */
    private val config by lazy {
        widgetSettings.getConfig(WoodenFishConfig::class.java) ?: WoodenFishConfig.createForCode(widgetSettings.code)
    }

    /**
     * The view is looked up once and cached, so it must not be first read before rootView holds
     * the inflated layout.
     */
    private val woodenFishPreview: WoodenFishPreview by lazy {
        rootView.findViewById<WoodenFishPreview>(R.id.woodenFishPreview)
    }

    override fun getWidgetCode(): String {
            return GsonUtils.toJson(config)
        }

    /**
     * Any code not matched below, including unknown ones, gets view_widget_woodenfish_preview_22.
     */
    override fun getLayoutId(code: String): Int {
        return when (code) {
            WidgetType.Creativity_WoodenFish_42.code -> {
                R.layout.view_widget_woodenfish_preview_42
            }
            WidgetType.Creativity_WoodenFish2_22.code -> {
                R.layout.view_widget_woodenfish2_preview_22
            }
            WidgetType.Creativity_WoodenFish2_42.code -> {
                R.layout.view_widget_woodenfish2_preview_42
            }
            else -> {
                R.layout.view_widget_woodenfish_preview_22
            }
        }
    }

    override fun refreshView(context: Context) {
        // A fresh default config is built on each call so the preview has per-code fallback
        // values, for example when a chosen color is unset.
        val defConfig = WoodenFishConfig.createForCode(widgetSettings.code)
        woodenFishPreview.applyConfig(config, defConfig)
    }

    /**
     * The first four entries are taken straight from the config's own objects. The two colors are
     * wrapped with their current values.
     */
    override fun getEditConfigs(): List<EditConfig> =
         listOf(
            config.clickText,
            config.specialEffects,
            config.sound,
            config.autoClick,
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.TextColor(config.textColor)
        )

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        config.backgroundColor = choose

        val defConfig = WoodenFishConfig.createForCode(widgetSettings.code)
        woodenFishPreview.applyBackgroundColor(choose, defConfig.backgroundColor)
    }

    override fun refreshCustomText() {
        woodenFishPreview.setText(config.clickText.text)
    }

    /**
     * The loading flag is ignored, and the call instead reapplies the current auto-click setting
     * to the preview.
     */
    override fun setLoading(loading: Boolean) {
        woodenFishPreview.setAutoClick(config.autoClick.auto)
    }

    /**
     * This page has no icon-size or listener behavior, so both are no-ops.
     */
    override fun setIconSize(size: Int) = Unit
    /**
     * The string goes only to the preview text and is not stored in config.
     */
    override fun setSound(s: String) {
        woodenFishPreview.updateText(s)
    }
    override fun bindListener(listener: AdListener3) = Unit

    override fun onColorSelected(bean: ColorBean) {
        // Stored first so getWidgetCode includes the new color before the preview is updated.
        config.textColor = bean
        val defConfig = WoodenFishConfig.createForCode(widgetSettings.code)
        woodenFishPreview.applyTextColor(bean,defConfig.textColor)
    }

    override fun save() {
        // One event is sent with encoded labels plus the current effect name, sound name and an
        // auto-click label chosen by the flag. type uses describeWidget from the pending-unlock
        // activity while its weak reference still holds, otherwise an empty string, and extra1 is
        // the widget code.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("xYe11YKe0Iy01o6b"),
                StringDecoder.decode("yoq01oOP3paF26iP"),
                StringDecoder.decode("y62Y24mF04it15i117ii3bOo"),
                config.specialEffects.effectName,
                config.sound.soundName,
                StringDecoder.decode(if (config.autoClick.auto) "xbaa17KR" else "y7i717KR"),
                type = WidgetDetailAct.pendingUnlock?.weakAct?.get()?.describeWidget() ?: "",
                extra1 = widgetSettings.code
            ))
    }
}
