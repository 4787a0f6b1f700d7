/*
 * Provides the edit page for the fat shark panel widget, using the same pattern as the other panel
 * providers. The config comes lazily from the widget settings, or is created from the widget code
 * when nothing is stored. The text color, background and alpha handlers each update the config
 * before XPanelFatSharkLogic applies the value to the preview. refreshView refreshes and binds the
 * views, then replays the stored values in that same order. The result is serialized to JSON, and
 * the layout is one of three preview layouts chosen by code.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelFatSharkLogic
import unnamed.BaseWidgetConfigPage
import unnamed.WidgetInfo

class XPanelFatSharkEditProvider(info: WidgetInfo) : BaseWidgetConfigPage(info) {

    private val fatSharkLogic = XPanelFatSharkLogic()
    /**
     * Read once on first use; the handlers below change this one object, and getWidgetCode returns
     * it as JSON.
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
        fatSharkLogic.refreshTextViews(rootView)
        // Text views are refreshed and bound before the stored colors and alpha are reapplied.
        fatSharkLogic.bindWidget(rootView, widgetSettings)
        // Replaying through the handlers rather than the logic object directly keeps config and
        // view on the same values.
        onColorSelected(config.textColor)
        onBackgroundChosen(config.backgroundColor)
        setIconSize(config.alpha)
    }

    override fun onColorSelected(bean: ColorBean) {
        config.textColor = bean
        fatSharkLogic.updateTextColors(bean, widgetSettings)
    }

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        fatSharkLogic.updateBackgroundColor(rootView, choose, widgetSettings)
    }

    /**
     * The size argument is stored as alpha and applied as the background alpha, after the base
     * class has handled it.
     */
    override fun setIconSize(size: Int) {
        super.setIconSize(size)
        config.alpha = size
        fatSharkLogic.setBackgroundAlpha(rootView, size)
    }

    override fun isSupportedCode(code: String): Boolean {
        // Any code is accepted; codes with no match get the 22_1 preview layout.
        return true
    }

    override fun getLayoutId(code: String): Int {
        // For example, Fat_Shark_44 maps to the 44_1 preview layout, and every code that is
        // neither 42 nor 44 maps to 22_1.
        return when (code) {
            WidgetType.XPanel_Fat_Shark_42.code -> {
                R.layout.view_widget_xpanel_fat_shark_42_1_preview
            }
            WidgetType.XPanel_Fat_Shark_44.code -> {
                R.layout.view_widget_xpanel_fat_shark_44_1_preview
            }
            else -> {
                R.layout.view_widget_xpanel_fat_shark_22_1_preview
            }
        }
    }
}
