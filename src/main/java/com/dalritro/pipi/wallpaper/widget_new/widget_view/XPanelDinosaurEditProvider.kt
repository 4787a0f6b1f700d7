/*
 * Provides the edit page for the dinosaur panel widget. It loads a config from the widget
 * settings, or builds one from the widget code when none is stored. Each edit handler writes the
 * new value into that config first, then passes it to XPanelDinosaurLogic to restyle the preview.
 * refreshView binds the views and then replays the stored values through the same handlers.
 * getWidgetCode serializes the edited config to JSON, and getLayoutId chooses the layout from the
 * widget code.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelDinosaurLogic
import unnamed.BaseWidgetConfigPage
import unnamed.WidgetInfo

class XPanelDinosaurEditProvider(info: WidgetInfo) : BaseWidgetConfigPage(info) {

    private val dinosaurLogic = XPanelDinosaurLogic()
    /**
     * Built on first access only; later edits change this same instance, and that instance is what
     * getWidgetCode serializes.
     */
    private val config: XPanelConfig by lazy {
        widgetSettings.getConfig(XPanelConfig::class.java)
            ?: XPanelConfig.createForCode(widgetSettings.code)
    }

    override fun getWidgetCode(): String =
         GsonUtils.toJson(config)

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.TextColor(config.textColor), EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha))
    }

    override fun refreshView(context: Context) {
        // Views are collected and bound before the stored values are reapplied below.
        dinosaurLogic.collectTextViews(rootView)
        dinosaurLogic.bindWidget(rootView, widgetSettings)
        // These calls go through the editor's handlers, so each one also writes its value back
        // into config; that leaves the value unchanged here.
        onColorSelected(config.textColor)
        onBackgroundChosen(config.backgroundColor)
        setIconSize(config.alpha)
    }

    override fun onColorSelected(bean: ColorBean) {
        config.textColor = bean
        dinosaurLogic.updateTextColor(bean, widgetSettings)
    }

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        dinosaurLogic.updateBackgroundColor(rootView, choose, widgetSettings)
    }

    /**
     * The size argument is stored as the config's alpha and drives the background image, after the
     * base class handles it.
     */
    override fun setIconSize(size: Int) {
        super.setIconSize(size)
        config.alpha = size
        dinosaurLogic.updateBackgroundImage(rootView, size)
    }

    override fun isSupportedCode(code: String): Boolean {
        // Every code is accepted, so the fallback branch in getLayoutId handles unknown codes.
        return true
    }

    override fun getLayoutId(code: String): Int {
        // For example, the Dinosaur_42 code maps to the 42_1 layout; the Dinosaur_22 code and any
        // unrelated code fall through to 22_1.
        return when (code) {
            WidgetType.XPanel_Dinosaur_42.code -> {
                R.layout.view_widget_xpanel_dinosaur_42_1
            }
            WidgetType.XPanel_Dinosaur_44.code -> {
                R.layout.view_widget_xpanel_dinosaur_44_1
            }
            else -> {
                R.layout.view_widget_xpanel_dinosaur_22_1
            }
        }
    }
}
