/*
 * Describes one app in the quick-start bar, along with a bitmap, file URL and resource ids that
 * default to null, empty or zero.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Bitmap

import androidx.annotation.Keep

@Keep
data class QuickStartAppBean(
    val appPackName: String,
    val appName: String,
    var bitmap: Bitmap? = null,
    var fileUrl: String = "",
    var resId: Int = 0,
    var horizontalResId: Int = 0,
    var verticalResId: Int = 0
) {
    /**
     * Keeps the package, name, fileUrl and resId, but drops the bitmap and both orientation
     * resource ids.
     */
    fun toDbBean(): QuickStartApp4DbBean {
        return QuickStartApp4DbBean(appPackName, appName, fileUrl, resId)
    }
}
