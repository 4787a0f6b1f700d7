package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep

/** A widget of the older widget family, placed on the desktop as [appWidgetId]. */
@Keep
data class WidgetBean(
    var appWidgetId: Int = 0,
    var code: String = "",
    var name: String = "",
    var previewUrl: String = "",
    var rowNum: Int = 0,
    var colNum: Int = 0,
    var coverUrl: String? = null,
    var textColor: String? = null,
    /** The settings a customised widget carries with it. */
    var customBean: Any? = null
)
