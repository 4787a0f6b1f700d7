package com.dalritro.pipi.wallpaper.widget_new.utils

import android.content.Context
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartApp4DbBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartGridConfig
import unnamed.WidgetHelper
import unnamed.WidgetInfo

/** The apps the quick-start widgets offer, and the cell size of the quick-start grid. */
object QuickStartWidgetHelper {
    /** The bar's default apps: WeChat, NetEase Cloud Music, Weibo and Kuaishou. */
    private val barApps = listOf(AppEnum.WEI_XIN, AppEnum.WANG_YI_YUN_YIN_YUE, AppEnum.WEI_BO, AppEnum.KUAI_SHOU)

    /** Every offered app, in the order of [AppEnum]. */
    fun getAllAppBeans(): ArrayList<QuickStartAppBean> =
        AppEnum.values().mapTo(ArrayList()) { QuickStartAppBean(it.appPackage, it.appName, resId = it.resId) }

    /** Every offered app as the grid widget stores it. */
    fun getAllAppWidgetBeans(): List<QuickStartApp4DbBean> =
        AppEnum.values().map { QuickStartApp4DbBean(it.appPackage, it.appName, resId = it.resId) }

    fun getDefaultBarAppList(): ArrayList<QuickStartAppBean> =
        barApps.mapTo(ArrayList()) { QuickStartAppBean(it.appPackage, it.appName, resId = it.resId) }

    /** The bar's default apps with the icon the bar shows lying down and standing up. */
    fun getDefaultBarWidgetList(): List<QuickStartAppBean> =
        barApps.map { QuickStartAppBean(it.appPackage, it.appName, resId = it.resId, horizontalResId = it.resId, verticalResId = it.resId) }

    /** The number of icon columns the grid [widget] is set to. */
    fun getAppTypeCode(widget: WidgetInfo): Int =
        (widget.getConfig(QuickStartGridConfig::class.java) ?: QuickStartGridConfig.forWidgetType(widget.code))
            .iconColumnNum.curNum

    /** The side of one icon cell, in pixels, when the [widget]'s width holds [columns] cells. */
    fun getIconSize(context: Context, widget: WidgetInfo, columns: Int): Int =
        WidgetHelper.getWidgetDimensions(context, widget)[0] / columns.coerceAtLeast(1)
}
