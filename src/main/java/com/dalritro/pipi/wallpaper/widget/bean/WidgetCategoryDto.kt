package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep

/** A widget category of the backend's widget list: its code and the name its tab shows. */
@Keep
data class WidgetCategoryDto(val categoryCode: String = "", val categoryName: String = "")
