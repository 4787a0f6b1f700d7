package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.BaseWidgetConfigPage
import unnamed.TextColorApplier
import unnamed.WidgetHelper
import unnamed.WidgetInfo

/** Edit page of the X-Panel astronaut widget: the phone's battery, in a colour and background of choice. */
class XPanelAstronautEditProvider(info: WidgetInfo) : BaseWidgetConfigPage(info) {

    private val config: XPanelConfig by lazy {
        widgetSettings.getConfig(XPanelConfig::class.java) ?: XPanelConfig.createForCode(widgetSettings.code)
    }
    private val defaultConfig by lazy { XPanelConfig.createForCode(widgetSettings.code) }

    override fun getWidgetCode(): String = GsonUtils.toJson(config)

    override fun getEditConfigs(): List<EditConfig> = listOf(
        EditConfig.TextColor(config.textColor),
        EditConfig.BackgroundColor(config.backgroundColor),
        EditConfig.Alpha(config.alpha)
    )

    override fun refreshView(context: Context) {
        rootView.findViewById<TextView>(R.id.tvBattery)?.text = "${NewAppWidgetManager.getDeviceStatusData().width}%"
        onColorSelected(config.textColor)
        onBackgroundChosen(config.backgroundColor)
        setIconSize(config.alpha)
    }

    override fun onColorSelected(bean: ColorBean) {
        config.textColor = bean
        val texts = mutableListOf<TextView>()
        WidgetHelper.collectTextViews(rootView, texts)
        texts.forEach { text -> TextColorApplier.apply(text, bean) { text.setTextColor(defaultConfig.textColor.color) } }
    }

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        val bg = rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg) ?: return
        BackgroundColorApplier.apply(rootView.context, bg, choose) {
            BackgroundColorApplier.apply(rootView.context, bg, defaultConfig.backgroundColor)
        }
    }

    override fun setIconSize(alpha: Int) {
        config.alpha = alpha
        AlphaApplier.apply(rootView.findViewById(com.elvitor.cydtbz.R.id.ivBg), alpha)
    }

    override fun getLayoutId(widgetType: String): Int = when (widgetType) {
        WidgetType.XPanel_Astronaut_42.code -> R.layout.view_widget_xpanel_astronaut_42_1_preview
        WidgetType.XPanel_Astronaut_44.code -> R.layout.view_widget_xpanel_astronaut_44_1_preview
        else -> R.layout.view_widget_xpanel_astronaut_22_1_preview
    }
}
