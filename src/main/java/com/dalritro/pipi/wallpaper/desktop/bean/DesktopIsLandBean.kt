package com.dalritro.pipi.wallpaper.desktop.bean

import androidx.annotation.Keep

/** Where the island stands on the home screen: its position, its size in pixels and its scale. */
@Keep
data class DesktopIsLandBean(val x: Float, val y: Float, val width: Int, val height: Int, val scale: Float)
