package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep

/** The widgets the widget detail page pages through. */
@Keep
data class WidgetDetailInfoDto(val widgetInfoList: List<WidgetInfoBean>? = emptyList())
