/*
 * Wraps desktop audio items; voiceList defaults empty but may still be null.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep

@Keep
data class DesktopAudioListDto(
    val voiceList: List<DesktopAudioBean>? = emptyList(),
)
