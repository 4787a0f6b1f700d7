/*
 * Lets the user edit a clock widget's time format, background, alpha and text color, keeping each
 * choice in a lazily loaded ClockCustomConfig and applying it to views found in rootView. Each
 * setter records its value in boundConfig and restyles the views, so refreshView can replay the
 * stored values through the same setters after a layout is inflated. getWidgetCode serializes that
 * same object, so whatever the setters last wrote is what gets saved.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.BaseWidgetConfigPage
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetHelper
import unnamed.WidgetInfo

class ClockKulomiEditProvider(appWidgetPo: WidgetInfo) : BaseWidgetConfigPage(appWidgetPo) {

    // Stored config of this widget, or a new one for its type
    private val configHolder: Lazy<ClockCustomConfig> = lazy {
        (widgetSettings.getConfig(ClockCustomConfig::class.java)
            ?: ClockCustomConfig.fromWidgetType(appWidgetPo.code))
    }

    /**
     * Delegates to configHolder, so the stored config is read on first access and every later
     * access shares that one instance.
     */
    private val boundConfig: ClockCustomConfig by configHolder

    override fun getWidgetCode(): String =
         GsonUtils.toJson(boundConfig)

    /**
     * Defaults for the widget type, never edited here; the appliers' fallback lambdas read the
     * text color and background resource from it.
     */
    private val config = ClockCustomConfig.fromWidgetType(appWidgetPo.code)
    private val textViews = mutableListOf<TextView>()

    override fun getEditConfigs(): List<EditConfig> =
         listOf(
            EditConfig.TimeFormat(boundConfig.is24HourFormat),
            EditConfig.BackgroundColor(boundConfig.backgroundColor),
            EditConfig.Alpha(boundConfig.alpha),
            EditConfig.TextColor(boundConfig.textColor)
        )

    override fun setEditMode(editMode: Boolean) {
        super.setEditMode(editMode)
        // The edit-mode flag is stored as the time-format choice, so refreshView passing
        // is24HourFormat back in restores the same pattern.
        boundConfig.is24HourFormat = editMode
        rootView.findViewById<TextClock>(R.id.textClock1)?.apply {
            // The flag picks one of two encoded patterns; assigning it to both format12Hour and
            // format24Hour makes the clock show that pattern whatever the system's 24-hour setting
            // is.
            val full = StringDecoder.toStr(if (editMode) "ZXkKX1U=" else "RVkKX1U=")
            format12Hour = full
            format24Hour = full
        }
    }

    override fun onColorSelected(bean: ColorBean) {
        boundConfig.textColor = bean
        // Only views already gathered by refreshView are colored; the lambda passed as fallback
        // sets the widget type's default color instead of the chosen one.
        textViews.forEach {
            TextColorApplier.apply(it, bean) { config.textColor.color.let(it::setTextColor) }
        }
    }

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        boundConfig.backgroundColor = choose
        val root = rootView
        val ctx = root.context
        // If the layout has no ivBg nothing is drawn, but the choice is still kept in boundConfig.
        root.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg)?.let { imgBgView ->
            BackgroundColorApplier.apply(ctx, imgBgView, choose) {
                config.backgroundColor.resId.let(imgBgView::setImageResource)
            }
        }
    }

    override fun setIconSize(alpha: Int) {
        super.setIconSize(alpha)
        boundConfig.alpha = alpha
        rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg)?.let { AlphaApplier.apply(it, alpha) }
    }

    /**
     * Only the Kulomi 42 code gets its own layout; every other code, including an unknown one,
     * falls back to the 22 layout.
     */
    override fun getLayoutId(code: String): Int =
        if (code == WidgetType.Clock_Kulomi_42.code) R.layout.layout_widget_clock_kulomi_42_1 else R.layout.layout_widget_clock_kulomi_22_1

    override fun refreshView(context: Context) {
        // Clearing first stops repeated refreshes from listing the same views twice, and
        // collection must precede onColorSelected, which only colors views already in the list.
        textViews.clear()
        WidgetHelper.collectTextViews(rootView, textViews)
        onBackgroundChosen(boundConfig.backgroundColor)
        onColorSelected(boundConfig.textColor)
        setIconSize(boundConfig.alpha)
        setEditMode(boundConfig.is24HourFormat)
        // Only the 42 layout shows a weekday; as a plain TextView it keeps this text until the
        // next refresh.
        if (widgetSettings.code == WidgetType.Clock_Kulomi_42.code) {
            rootView.findViewById<TextView>(R.id.textClock3).text = WidgetHelper.getWeekdayName()
        }
    }
}
