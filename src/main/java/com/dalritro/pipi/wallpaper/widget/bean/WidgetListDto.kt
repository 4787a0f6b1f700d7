/*
 * Carries widget categories and widget info entries, each defaulting to an empty list.
 */
package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep

@Keep
data class WidgetListDto(
    val widgetCategoryList: List<WidgetCategoryDto>? = emptyList(),
    val widgetInfoList: List<WidgetInfoDto>? = emptyList()
)
