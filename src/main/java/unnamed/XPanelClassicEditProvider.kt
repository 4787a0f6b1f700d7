package unnamed

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelClassicWhiteLogic
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/** Edit page of the X-Panel classic widget: text colour, background and its opacity, with the phone's battery, storage, network and Bluetooth. */
class XPanelClassicEditProvider(info: WidgetInfo) : BaseWidgetConfigPage(info) {

    private val logic = XPanelClassicWhiteLogic(info)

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
        logic.bindView(rootView, widgetSettings)
        NewAppWidgetManager.getDeviceStatusData().let {
            logic.updateBatteryAndStorage(it)
            logic.updateWifi(it)
            logic.updateCellular(it)
            logic.updateBluetooth(it)
            logic.updateBrightness(it)
        }
        logic.updateSystemInfo()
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
        logic.updateBackgroundAlpha(alpha)
    }

    override fun getLayoutId(widgetType: String): Int = when (widgetType) {
        WidgetType.XPanel_Classic_42.code -> R.layout.view_widget_xpanel_classic_42_1_preview
        WidgetType.XPanel_Classic_44.code -> R.layout.view_widget_xpanel_classic_44_1_preview
        else -> R.layout.view_widget_xpanel_classic_22_1_preview
    }
}
