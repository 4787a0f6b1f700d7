package com.dalritro.pipi.wallpaper.timing.operation.bean

import androidx.annotation.Keep

/** 时间小组件当天的文案与封面 */
@Keep
data class TimeWidgetsInfo(
    var week: String? = null,
    var ymd: String? = null,
    var copywritingContent: String? = null,
    var copywritingImage: String? = null
)
