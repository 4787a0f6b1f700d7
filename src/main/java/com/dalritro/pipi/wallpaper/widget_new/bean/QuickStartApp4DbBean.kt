/*
 * Stored record of a quick-start app, keyed by package name. It derives a local file path from
 * that name and converts to QuickStartAppBean.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

import unnamed.AppContextHolder
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum

import unnamed.FileHelper
import unnamed.StringDecoder
import unnamed.StringUtils2

@Keep
data class QuickStartApp4DbBean(
    val appPackName: String,
    val appName: String,
    var fileUrl: String = "",
    var resId: Int = 0,
    var horizontalResId: Int = 0,
    val verticalResId: Int = 0
) {
    val path: String
        get() = FileHelper.filePath(
            AppContextHolder.getContext(),
            StringUtils2.replace(appPackName, StringDecoder.decode("Aw=="), StringDecoder.decode("cg=="), false)
        )

    /**
     * Ignores the stored resId and looks the icon up in AppEnum by package name, using 0 when no
     * entry matches. The horizontal and vertical ids are not carried over.
     */
    fun toBean(): QuickStartAppBean {
        return QuickStartAppBean(appPackName, appName, null, fileUrl, AppEnum.values().find { it.appPackage == appPackName }?.resId ?: 0)
    }
}
