package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelAppleWatchConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.AppWatchEnum
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.TextColorApplier
import unnamed.WidgetHelper
import unnamed.WidgetInfo

/**
 * Draws the iOS-style X-Panel widgets: the colourful 4x2 panel and the Apple Watch dial, with the
 * phone's battery. The dial's face is the chosen avatar: a picked picture, a preset face, or none.
 */
class XPanelIOSStyleLogic {
    private val textViews = mutableListOf<TextView>()

    fun initView(root: View) {
        textViews.clear()
        WidgetHelper.collectTextViews(root, textViews)
    }

    /** Shows the phone's battery level. */
    fun bindWidgetInfo(root: View, info: WidgetInfo) {
        root.findViewById<TextView>(R.id.tvBattery)?.text = "${NewAppWidgetManager.getDeviceStatusData().width}%"
    }

    fun refreshDial(root: View, config: XPanelConfig, info: WidgetInfo) {
        val dial = root.findViewById<ImageView>(R.id.ivDial) ?: return
        val avatar = (config as? XPanelAppleWatchConfig)?.avatar?.customAvatarBean ?: return
        dial.visibility = View.VISIBLE
        when (avatar.itemType) {
            -1 -> dial.setImageResource(AppWatchEnum.Default.resId)
            0 -> WidgetHelper.loadImageIntoView(avatar.filePath, dial)
            else -> dial.setImageResource(AppWatchEnum.values().firstOrNull { it.resName == avatar.resName }?.resId ?: AppWatchEnum.Default.resId)
        }
    }

    fun applyTextColor(root: View, bean: ColorBean, info: WidgetInfo) {
        val defaultColor = XPanelConfig.createForCode(info.code).textColor.color
        textViews.forEach { text -> TextColorApplier.apply(text, bean) { text.setTextColor(defaultColor) } }
    }

    fun updateBackgroundImage(root: View, alpha: Int) {
        AlphaApplier.apply(root.findViewById(com.elvitor.cydtbz.R.id.ivBg), alpha)
    }

    fun updateBackgroundColor(root: View, choose: BackgroundColorChoose, info: WidgetInfo) {
        val bg = root.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg) ?: return
        BackgroundColorApplier.apply(root.context, bg, choose) {
            BackgroundColorApplier.apply(root.context, bg, XPanelConfig.createForCode(info.code).backgroundColor)
        }
    }
}
