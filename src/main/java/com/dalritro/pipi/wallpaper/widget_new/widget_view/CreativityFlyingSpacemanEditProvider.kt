/*
 * Edit page for the flying spaceman widget, using one preview layout for every type code. Edits to
 * background colour and alpha go into the shared config first and are then drawn on the bg image;
 * getWidgetCode turns that config into JSON. refreshView replays both values onto the inflated
 * rootView.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.BaseWidgetConfigPage
import unnamed.WidgetInfo

class CreativityFlyingSpacemanEditProvider(widgetInfo: WidgetInfo) : BaseWidgetConfigPage(widgetInfo) {

    // Saved config of this widget, or the default one for its type when none is saved
    private val config by lazy {
        widgetSettings.getConfig(CreativityConfig::class.java)
                ?: CreativityConfig.fromWidgetType(widgetSettings.code)
    }

    /**
     * This is created eagerly from the type code alone. It is used only for the default background
     * image in the fallback lambda below.
     */
    private val initialConfig = CreativityConfig.fromWidgetType(widgetSettings.code)

    override fun getWidgetCode() = GsonUtils.toJson(config)

    /**
     * Although the parameter is named iconSize, it is saved as alpha and applied to the background
     * view.
     */
    override fun setIconSize(iconSize: Int) {
        config.alpha = iconSize
        val bg = rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.bg)
        AlphaApplier.apply(bg, iconSize)
    }

    override fun getLayoutId(widgetType: String): Int {
        return R.layout.layout_widget_creativity_flying_spaceman_22_1
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
        )
    }

    /**
     * The background is applied first, then alpha, both taken from config.
     */
    override fun refreshView(context: Context) {
        onBackgroundChosen(config.backgroundColor)
        setIconSize(config.alpha)
    }

    /**
     * Config is updated before rendering, so getWidgetCode sees the new colour. The lambda
     * restores the type's default image.
     */
    override fun onBackgroundChosen(backgroundColor: BackgroundColorChoose) {
        config.backgroundColor = backgroundColor
        val bg = rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.bg)
        BackgroundColorApplier.apply(rootView.context, bg, backgroundColor) {
            bg.setImageResource(initialConfig.backgroundColor.resId)
        }
    }
}
