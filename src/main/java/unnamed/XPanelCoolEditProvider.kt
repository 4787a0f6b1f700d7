package unnamed

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelCoolViewLogic
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/** Edit page of the X-Panel cool widget: text colour, background and its opacity, with the phone's battery, network, Bluetooth and brightness. */
class XPanelCoolEditProvider(info: WidgetInfo) : BaseWidgetConfigPage(info) {

    private val logic = XPanelCoolViewLogic(info)

    private val config: XPanelConfig by lazy {
        widgetSettings.getConfig(XPanelConfig::class.java) ?: XPanelConfig.createForCode(widgetSettings.code)
    }

    override fun getWidgetCode(): String = GsonUtils.toJson(config)

    override fun getEditConfigs(): List<EditConfig> = listOf(
        EditConfig.TextColor(config.textColor),
        EditConfig.BackgroundColor(config.backgroundColor),
        EditConfig.Alpha(config.alpha)
    )

    override fun refreshView(context: Context) {
        logic.bind(rootView, widgetSettings)
        logic.refresh()
        onColorSelected(config.textColor)
        onBackgroundChosen(config.backgroundColor)
        setIconSize(config.alpha)
    }

    override fun onColorSelected(bean: ColorBean) {
        config.textColor = bean
        logic.updateTextColor(bean)
    }

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        logic.updateBackgroundColor(choose)
    }

    override fun setIconSize(alpha: Int) {
        config.alpha = alpha
        logic.setBackgroundAlpha(alpha)
    }

    override fun getLayoutId(widgetType: String): Int = when (widgetType) {
        WidgetType.XPanel_Cool_42.code -> R.layout.view_widget_xpanel_cool_42_1_preview
        WidgetType.XPanel_Cool_44.code -> R.layout.view_widget_xpanel_cool_44_1_preview
        else -> R.layout.view_widget_xpanel_cool_22_1_preview
    }
}
