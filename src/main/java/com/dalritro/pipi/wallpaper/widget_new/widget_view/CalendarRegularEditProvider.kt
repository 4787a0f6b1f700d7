/*
 * Drives the editing preview of the regular calendar widget. The config is loaded lazily from
 * widgetSettings, or built from the widget code if none is saved. Each edit handler writes the
 * user's choice into that config and applies it to views under rootView. refreshView collects the
 * text views, replays background, text color and alpha from the config, then fills in the weekday
 * and the lunar date. getWidgetCode serializes the same config to JSON, so whatever the handlers
 * stored is what gets saved.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.CalendarCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.BaseWidgetConfigPage
import unnamed.TextColorApplier
import unnamed.WidgetHelper
import unnamed.WidgetInfo

class CalendarRegularEditProvider(appWidgetPo: WidgetInfo) : BaseWidgetConfigPage(appWidgetPo) {

    /**
     * Loaded on first access, falling back to the code's defaults when getConfig returns null; the
     * handlers then mutate this one instance.
     */
    private val config by lazy {
        widgetSettings.getConfig(CalendarCustomConfig::class.java)
            ?: CalendarCustomConfig.ofWidgetCode(appWidgetPo.code)
    }

    // Default config for this widget code
    private val defaultConfig = CalendarCustomConfig.ofWidgetCode(appWidgetPo.code)

    /**
     * Only refreshView fills this list, so onColorSelected called before a refresh colors no text.
     */
    private val textViews = ArrayList<TextView>()

    override fun getWidgetCode(): String = GsonUtils.toJson(config)

    /**
     * Chooses by widgetSettings.code, not by the widgetCode argument: Calendar_Regular_1 gets the
     * red layout and every other code gets the clouds layout.
     */
    override fun getLayoutId(widgetCode: String): Int {
        if (widgetSettings.code == WidgetType.Calendar_Regular_1.code) {
            return R.layout.layout_widget_non_mainstream_red_22
        } else if (widgetSettings.code == WidgetType.Calendar_Regular_2.code) {
            return R.layout.layout_widget_cute_clouds_22
        }
        return R.layout.layout_widget_cute_clouds_22
    }

    /**
     * TextColorApplier also receives a lambda that sets the view back to the default config's text
     * color.
     */
    override fun onColorSelected(bean: ColorBean) {
        config.textColor = bean
        textViews.forEach {
            TextColorApplier.apply(it, bean) {
                it.setTextColor(defaultConfig.textColor.color)
            }
        }
    }

    /**
     * Stores progress as the alpha and fades ivBg; a layout without ivBg is skipped through ?.let.
     */
    override fun setIconSize(progress: Int) {
        super.setIconSize(progress)
        config.alpha = progress
        rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg)?.let { bgImage ->
            AlphaApplier.apply(bgImage, progress)
        }
    }

    /**
     * The fallback lambda shows the default background resource on ivBg.
     */
    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        val core = rootView.context
        rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg)?.let { bgImage ->
            BackgroundColorApplier.apply(core, bgImage, choose) {
                bgImage.setImageResource(defaultConfig.backgroundColor.resId)
            }
        }
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor),
        )
    }

    /**
     * Clearing must come before collecting so repeated refreshes add no duplicate views, and
     * collecting must come before onColorSelected, which iterates textViews.
     */
    override fun refreshView(context: Context) {
        textViews.clear()
        WidgetHelper.collectTextViews(rootView, textViews)
        onBackgroundChosen(config.backgroundColor)
        onColorSelected(this.config.textColor)
        setIconSize(config.alpha)
        // Both clock views are used without a null check, so every layout from getLayoutId must
        // contain them.
        rootView.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.textClock2).text = WidgetHelper.getWeekdayName()
        rootView.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.textClock4).text = MyAppWidgetHelper.getLunarDate()
    }
}
