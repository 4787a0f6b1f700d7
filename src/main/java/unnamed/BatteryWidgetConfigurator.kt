package unnamed

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.BatteryCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.BatteryViewLogic

/**
 * 电池小组件配置器
 */
class BatteryWidgetConfigurator(widgetInfo: WidgetInfo) : BaseWidgetConfigPage(widgetInfo) {
    private var config: BatteryCustomConfig = BatteryCustomConfig.createDefault(widgetSettings.code)
    private val viewLogic = BatteryViewLogic(widgetInfo)

    override fun isSupportedCode(code: String): Boolean {
        return code == WidgetType.XPanel_Pill.code ||
                code == WidgetType.XPanel_Strange_Face.code ||
                code == WidgetType.XPanel_Panda.code ||
                code == WidgetType.XPanel_Expression_12.code ||
                code == WidgetType.XPanel_Expression_21.code ||
                code == WidgetType.XPanel_Mlik_TEA_BEAR_22.code
    }

    override fun getWidgetCode(): String {
            val json = GsonUtils.toJson(config)
            return json
        }

    override fun onColorSelected(bean: ColorBean) {
        config.textColor = bean
        viewLogic.applyTextColor(bean)
    }

    override fun setIconSize(i: Int) {
        super.setIconSize(i)
        config.alpha = i
        viewLogic.applyAlpha(i)
    }

    override fun getEditConfigs(): List<EditConfig> {
        val code = widgetSettings.code

        return if (code == WidgetType.XPanel_Strange_Face.code || code == WidgetType.XPanel_Panda.code) {
            listOf(
                EditConfig.TextColor(config.textColor),
            )
        } else if (code == WidgetType.XPanel_Pill.code) {
            listOf(
                EditConfig.TextColor(config.textColor),
                EditConfig.BackgroundColor(config.backgroundColor)
            )
        } else if (code == WidgetType.XPanel_Expression_12.code || code == WidgetType.XPanel_Expression_21.code) {
            listOf(
                EditConfig.BackgroundColor(config.backgroundColor),
                EditConfig.Alpha(config.alpha)
            )
        } else if (code == WidgetType.XPanel_Mlik_TEA_BEAR_22.code) {
            listOf(
                EditConfig.TextColor(config.textColor),
                EditConfig.BackgroundColor(config.backgroundColor),
                EditConfig.Alpha(config.alpha)
            )
        } else {
            listOf()
        }
    }

    override fun refreshView(context: Context) {
        viewLogic.bindView(rootView)
        viewLogic.initView()

        val savedConfig =
            widgetSettings.getConfig(BatteryCustomConfig::class.java)
        if (savedConfig != null) {
            config = savedConfig
            onColorSelected(savedConfig.textColor)
            onBackgroundChosen(config.backgroundColor)
        }
    }

    override fun getLayoutId(code: String): Int {
        val lLayoutRes = if (code == WidgetType.XPanel_Strange_Face.code) {
            R.layout.view_widget_strange_face_power_22_1
        } else if (code == WidgetType.XPanel_Panda.code) {
            R.layout.view_widget_panda_power_22_1
        } else if (code == WidgetType.XPanel_Pill.code) {
            R.layout.view_widget_power_pill_22
        } else if (code == WidgetType.XPanel_Expression_12.code) {
            R.layout.view_widget_expression_battery_12_1_preview
        } else if (code == WidgetType.XPanel_Expression_21.code) {
            R.layout.view_widget_expression_battery_21_1_preview
        } else if (code == WidgetType.XPanel_Mlik_TEA_BEAR_22.code) {
            R.layout.view_widget_mlik_tea_bear_battery_22
        } else {
            R.layout.view_widget_power_pill_22
        }
        return lLayoutRes
    }

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        viewLogic.applyBackgroundColor(choose)
    }
}
