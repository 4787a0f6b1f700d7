package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.bean.BatteryCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.TextColorApplier
import unnamed.WidgetHelper
import unnamed.WidgetInfo

/** Draws a battery face: the phone's battery level as a number and a bar, in its colours. */
class BatteryViewLogic(private val widgetInfo: WidgetInfo) {
    private var root: View? = null
    private val defaultConfig = BatteryCustomConfig.createDefault(widgetInfo.code)

    fun bindView(view: View) {
        root = view
    }

    /** Shows the battery level. */
    fun initView() {
        val view = root ?: return
        val level = NewAppWidgetManager.getDeviceStatusData().width
        view.findViewById<TextView>(R.id.tvBattery)?.text = "$level%"
        view.findViewById<SimpleHorizontalProgressBar>(R.id.pbBattery)?.setProgress(level)
    }

    fun applyTextColor(bean: ColorBean) {
        val texts = mutableListOf<TextView>()
        WidgetHelper.collectTextViews(root, texts)
        texts.forEach { text -> TextColorApplier.apply(text, bean) { text.setTextColor(defaultConfig.textColor.color) } }
    }

    fun applyAlpha(alpha: Int) {
        AlphaApplier.apply(root?.findViewById(com.elvitor.cydtbz.R.id.ivBg), alpha)
    }

    fun applyBackgroundColor(choose: BackgroundColorChoose) {
        val bg = root?.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg) ?: return
        BackgroundColorApplier.apply(bg.context, bg, choose) {
            BackgroundColorApplier.apply(bg.context, bg, defaultConfig.backgroundColor)
        }
    }
}
