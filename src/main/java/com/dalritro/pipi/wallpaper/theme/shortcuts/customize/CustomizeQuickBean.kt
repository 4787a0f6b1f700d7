/*
 * Serializable record for one custom shortcut. It pairs the theme-side name and bitmap icon with
 * the chosen app's name, package and drawable, plus flags read by the choose list.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import java.io.Serializable
import unnamed.StringDecoder

/**
 * 自定义快捷方式
 *
 */
@Keep
class CustomizeQuickBean : Serializable {


    /**
     * 主题App名称
     */
    var themeAppName: String = StringDecoder.decode("y6eA16OH0Ze3")

    /**
     * 主题App图标
     */
    var themeAppIcon: Bitmap? = null


    /**
     * 自定义的App名称
     */
    var appName: String? = StringDecoder.decode("yL+v16OH0Ze3")

    /**
     * 自定义的App包名
     */
    var appPackName: String? = null


    /**
     * 自定义的App图标
     */
    var appIcon: Drawable? = null


    /**
     * Decides the row background in CustomizeQuickAppChooseAdapter.
     */
    var beenSelected: Boolean = false


    /**
     * When true, the choose list shows pingYin as a header above this row.
     */
    var firstPingYin: Boolean = false
    var pingYin: String? = null

}
