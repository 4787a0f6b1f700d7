/*
 * Edit page for the creativity fan widgets. It loads a CreativityConfig, shows a preview whose
 * layout and three fan images depend on the widget type code, and lets the user change background
 * colour and alpha. Both edit callbacks write into the shared config before updating the preview,
 * and getWidgetCode serializes that same object, so the saved JSON reflects every edit so far.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.BaseWidgetConfigPage
import unnamed.StringDecoder
import unnamed.WidgetInfo

class CreativityFanEditProvider(widgetInfo: WidgetInfo) : BaseWidgetConfigPage(widgetInfo) {

    // Saved config of this widget, or the default one for its type when none is saved
    private val config by lazy {
        widgetSettings.getConfig(CreativityConfig::class.java)
                ?: CreativityConfig.fromWidgetType(widgetSettings.code)
    }

    /**
     * This is always the type's default, whatever is saved. It is built at construction, so
     * widgetSettings must already be set by the base constructor.
     */
    private val initialConfig = CreativityConfig.fromWidgetType(widgetSettings.code)

    override fun getWidgetCode() = GsonUtils.toJson(config)

    /**
     * The value is stored as the config's alpha and applied to the background image.
     */
    override fun setIconSize(iconSize: Int) {
        config.alpha = iconSize
        val ivBg = rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg)
        AlphaApplier.apply(ivBg, iconSize)
    }

    override fun getDefaultTitle() = StringDecoder.decode("BxHYuZ3cq5/Wk7nErJLXuaXRmpLaiIHUuprQloDQsovQqorUirPejLPUiYM=")

    /**
     * Only Fan3 gets the _22_2 preview layout; Fan2, Fan1 and any other code use _22_1.
     */
    override fun getLayoutId(widgetType: String): Int {
        return if (widgetType == WidgetType.Creativity_Fan3_22.code) {
            R.layout.layout_widget_creativity_fan_22_2_preview
        } else {
            R.layout.layout_widget_creativity_fan_22_1_preview
        }
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
        )
    }

    /**
     * Each type code picks its own base, fan and layer images, and any other code gets Fan1's set.
     * The stored background and alpha are then replayed through the edit callbacks, which write
     * the same values back into config.
     */
    override fun refreshView(context: Context) {
        val ivFanBase = rootView.findViewById<ImageView>(R.id.ivFanBase)
        val ivFan = rootView.findViewById<ImageView>(R.id.ivFan)
        val ivFanLayer = rootView.findViewById<ImageView>(R.id.ivFanLayer)
        val widgetType = widgetSettings.code
        if (widgetType == WidgetType.Creativity_Fan3_22.code) {
            ivFanBase.setImageResource(R.mipmap.img_widget_creativity_fan3_22_4)
            ivFan.setImageResource(R.mipmap.img_widget_creativity_fan3_22_3)
            ivFanLayer.setImageResource(R.mipmap.img_widget_creativity_fan3_22_2)
        } else if (widgetType == WidgetType.Creativity_Fan2_22.code) {
            ivFanBase.setImageResource(R.mipmap.img_widget_creativity_fan2_22_4)
            ivFan.setImageResource(R.mipmap.img_widget_creativity_fan2_22_3)
            ivFanLayer.setImageResource(R.mipmap.img_widget_creativity_fan2_22_2)
        } else {
            ivFanBase.setImageResource(R.mipmap.img_widget_creativity_fan1_22_4)
            ivFan.setImageResource(R.mipmap.img_widget_creativity_fan1_22_3)
            ivFanLayer.setImageResource(R.mipmap.img_widget_creativity_fan1_22_2)
        }
        onBackgroundChosen(config.backgroundColor)
        setIconSize(config.alpha)
    }

    override fun onPageCreated() {
        // The safe call skips this when the layout has no fanFrameLayout; otherwise the layout
        // animation runs on the next layout pass.
        rootView.findViewById<FrameLayout>(R.id.fanFrameLayout)?.scheduleLayoutAnimation()
    }

    /**
     * The choice is kept in config even when the lambda runs; the lambda shows the type's default
     * background image instead.
     */
    override fun onBackgroundChosen(backgroundColor: BackgroundColorChoose) {
        config.backgroundColor = backgroundColor
        val ivBg = rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg)
        BackgroundColorApplier.apply(rootView.context, ivBg, backgroundColor) {
            ivBg.setImageResource(initialConfig.backgroundColor.resId)
        }
    }
}
