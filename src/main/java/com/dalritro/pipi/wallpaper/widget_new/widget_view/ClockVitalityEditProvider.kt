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
import java.util.Calendar

class ClockVitalityEditProvider(widgetInfo: WidgetInfo) : BaseWidgetConfigPage(widgetInfo) {

    // Saved config of this widget, or the default one for its type
    private val config by lazy {
        (widgetSettings.getConfig(ClockCustomConfig::class.java)
            ?: ClockCustomConfig.fromWidgetType(widgetInfo.code))
    }
    private val defaultConfig = ClockCustomConfig.fromWidgetType(widgetInfo.code)
    override fun getWidgetCode(): String {
        return GsonUtils.toJson(config)
    }


    override fun getLayoutId(code: String): Int {
        return if (code == WidgetType.Clock_Vitality_42.code)
            R.layout.layout_widget_clock_vitality_42_1
        else
            R.layout.layout_widget_clock_vitality_22_1
    }

    private val textViews = mutableListOf<TextView>()

    override fun refreshView(context: Context) {
        textViews.clear()
        WidgetHelper.collectTextViews(rootView, textViews)
        onBackgroundChosen(config.backgroundColor)
        onColorSelected(config.textColor)
        setIconSize(config.alpha)
        setEditMode(config.is24HourFormat)
        val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val resId = context.resources.getIdentifier(
            StringDecoder.decode("") + day, StringDecoder.decode(""), context.packageName
        )
        if (resId != 0) rootView.findViewById<ImageView>(R.id.ivWeekDay).setImageResource(resId)

    }

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        val context = rootView.context
        val imgBgView = rootView.findViewById<ImageView?>(com.elvitor.cydtbz.R.id.ivBg) ?: return
        BackgroundColorApplier.apply(
            context,
            imgBgView,
            choose
        ) {
            imgBgView.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }


    override fun setEditMode(is24Hour: Boolean) {
        super.setEditMode(is24Hour)
        config.is24HourFormat = is24Hour
        rootView.findViewById<TextClock?>(R.id.textClock2)?.apply {
            val format = if (widgetSettings.code == WidgetType.Clock_Vitality_22.code) {
                if (is24Hour) StringDecoder.decode("") else StringDecoder.decode("")
            } else {
                if (is24Hour) StringDecoder.decode("") else StringDecoder.decode("")
            }
            this.format12Hour = format
            this.format24Hour = format
        }
    }

    override fun onColorSelected(bean: ColorBean) {
        config.textColor = bean
        textViews.forEach { tv ->
            TextColorApplier.apply(
                tv,
                bean
            ) {
                tv.setTextColor(defaultConfig.textColor.color)
            }
        }
    }

    override fun setIconSize(i: Int) {
        super.setIconSize(i)
        config.alpha = i
        AlphaApplier.apply(rootView.findViewById<ImageView?>(com.elvitor.cydtbz.R.id.ivBg) ?: return, i)
    }

    override fun getEditConfigs(): List<EditConfig> = listOf(
        EditConfig.TimeFormat(config.is24HourFormat),
        EditConfig.BackgroundColor(config.backgroundColor),
        EditConfig.Alpha(config.alpha),
        EditConfig.TextColor(config.textColor),
    )

}
