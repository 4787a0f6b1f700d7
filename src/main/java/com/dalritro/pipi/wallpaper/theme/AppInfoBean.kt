package com.dalritro.pipi.wallpaper.theme

import android.graphics.drawable.Drawable
import androidx.annotation.Keep

/**
 * An app on the device, or an app a theme has an icon for: its name, package, icon (the theme's
 * icon at [url]), and whether it is chosen and can be set (installed here).
 */
@Keep
class AppInfoBean {
    var label: String = ""
    var packageName: String = ""
    var url: String? = null
    var themeId: Long = 0

    @Transient
    var icon: Drawable? = null
    var select: Boolean = false
    var enable2Set: Boolean = false
}
