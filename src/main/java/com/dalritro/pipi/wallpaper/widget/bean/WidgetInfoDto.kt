package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep

/** The widgets of one category of the backend's widget list. */
@Keep
data class WidgetInfoDto(val categoryCode: String = "", val widgetList: List<WidgetInfoBean>? = emptyList())
