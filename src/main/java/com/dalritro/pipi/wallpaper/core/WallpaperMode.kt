package com.dalritro.pipi.wallpaper.core

/** What the live video wallpaper plays: one wallpaper, or the saved multi-wallpaper set. */
enum class WallpaperMode {
    SINGLE,
    MULTICLASS
}
