package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.BaseWidgetConfigPage
import unnamed.TextColorApplier
import unnamed.WidgetHelper
import unnamed.WidgetInfo

/** Edit page of the Alipay and WeChat quick-start widgets, whose buttons open the app's scanner and codes. */
class QuickStartAlipayOrWeChatEditProvider(info: WidgetInfo) : BaseWidgetConfigPage(info) {

    private val config: QuickStartCustomConfig by lazy {
        widgetSettings.getConfig(QuickStartCustomConfig::class.java) ?: QuickStartCustomConfig.forWidgetType(widgetSettings.code)
    }
    private val defaultConfig by lazy { QuickStartCustomConfig.forWidgetType(widgetSettings.code) }

    override fun getWidgetCode(): String = GsonUtils.toJson(config)

    override fun getEditConfigs(): List<EditConfig> = listOf(
        EditConfig.TextColor(config.textColor),
        EditConfig.BackgroundColor(config.backgroundColor),
        EditConfig.Alpha(config.alpha)
    )

    override fun refreshView(context: Context) {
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
        WidgetType.Quick_Start_Alipay_22.code -> R.layout.view_widget_quick_start_alipay_22_1
        WidgetType.Quick_Start_Alipay_42.code -> R.layout.view_widget_quick_start_alipay_42_1
        WidgetType.Quick_Start_Alipay_44.code -> R.layout.view_widget_quick_start_alipay_44_1
        WidgetType.Quick_Start_WeChat_42.code -> R.layout.view_widget_quick_start_wechat_42_1
        WidgetType.Quick_Start_WeChat_44.code -> R.layout.view_widget_quick_start_wechat_44_1
        else -> R.layout.view_widget_quick_start_wechat_22_1
    }
}
