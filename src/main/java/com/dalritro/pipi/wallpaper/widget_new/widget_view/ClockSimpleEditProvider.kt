/*
 * Edits the simple clock widget in its 22, 42 and 44 sizes, keeping the user's time format,
 * background, alpha and text color in one ClockCustomConfig loaded on first use. Each setter both
 * stores its argument in boundConfig and restyles the matching views in rootView, which lets
 * refreshView restore a saved widget by calling the setters with the stored values. The text views
 * must be collected before the color is applied, and the 22 and 44 sizes also get a month and day
 * label built at refresh time.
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
import java.util.Calendar
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.BaseWidgetConfigPage
import unnamed.DateNumberFormatter
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetHelper
import unnamed.WidgetInfo

class ClockSimpleEditProvider(appWidgetPo: WidgetInfo) : BaseWidgetConfigPage(appWidgetPo) {

    // Stored config of this widget, or a new one for its type
    private val configHolder: Lazy<ClockCustomConfig> = lazy {
        (widgetSettings.getConfig(ClockCustomConfig::class.java)
            ?: ClockCustomConfig.fromWidgetType(appWidgetPo.code))
    }

    /**
     * Backed by configHolder, so the saved config is loaded once and shared by every getter and
     * setter.
     */
    private val boundConfig: ClockCustomConfig by configHolder

    /**
     * Serializes boundConfig to JSON, so it carries every value the setters have written so far.
     */
    override fun getWidgetCode(): String =
         GsonUtils.toJson(boundConfig)

    /**
     * Type defaults that stay unchanged; the appliers' fallback lambdas take the default text
     * color and background resource from here.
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
        // The edit-mode flag is saved as is24HourFormat, and refreshView feeds it back in to
        // restore the pattern.
        boundConfig.is24HourFormat = editMode
        rootView.findViewById<TextClock>(R.id.textClock3)?.apply {
            // One of two encoded patterns is chosen and set as both formats, so the shown pattern
            // does not depend on the system 24-hour setting.
            val full = StringDecoder.toStr(if (editMode) "ZXk=" else "RVk=")
            format12Hour = full
            format24Hour = full
        }
    }

    override fun onColorSelected(bean: ColorBean) {
        boundConfig.textColor = bean
        textViews.forEach {
            // The fallback lambda sets the type's default color rather than bean.
            TextColorApplier.apply(it, bean) { config.textColor.color.let(it::setTextColor) }
        }
    }

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        boundConfig.backgroundColor = choose
        val root = rootView
        val ctx = root.context
        // Without an ivBg in the layout the background is not drawn, though the choice is still
        // stored.
        root.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg)?.let { imgBgView ->
            BackgroundColorApplier.apply(ctx, imgBgView, choose) {
                config.backgroundColor.resId.let(imgBgView::setImageResource)
            }
        }
    }

    override fun setIconSize(alpha: Int) {
        super.setIconSize(alpha)
        boundConfig.alpha = alpha
        // Alpha is applied to the background image only; text keeps its color.
        rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg)?.let { AlphaApplier.apply(it, alpha) }
    }

    /**
     * Codes other than the 42 and 44 ones, including unknown ones, use the 22 layout.
     */
    override fun getLayoutId(code: String): Int =
        when (code) {
            WidgetType.Clock_Simple_42.code -> R.layout.layout_widget_clock_simple_42_1
            WidgetType.Clock_Simple_44.code -> R.layout.layout_widget_clock_simple_44_1
            else -> R.layout.layout_widget_clock_simple_22_1
        }

    override fun refreshView(context: Context) {
        // Clearing avoids duplicate entries across refreshes; onColorSelected below relies on the
        // list being filled first.
        textViews.clear()
        WidgetHelper.collectTextViews(rootView, textViews)
        onBackgroundChosen(boundConfig.backgroundColor)
        onColorSelected(boundConfig.textColor)
        setIconSize(boundConfig.alpha)
        setEditMode(boundConfig.is24HourFormat)

        if (widgetSettings.code == WidgetType.Clock_Simple_22.code || widgetSettings.code == WidgetType.Clock_Simple_44.code) {
            rootView.findViewById<TextView>(R.id.text2).apply {
                // Calendar.MONTH counts from zero, so March gives 2 + 1 = 3.
                val month = DateNumberFormatter.formatNumber(Calendar.getInstance()[Calendar.MONTH] + 1)
                val day = DateNumberFormatter.formatNumber(Calendar.getInstance()[Calendar.DAY_OF_MONTH])
                // The label is month, an encoded separator, day, then the character 日, and stays
                // fixed until the next refresh.
                text = month + StringDecoder.toStr("y624Eg==") + day + "日"
            }
        }
    }
}
