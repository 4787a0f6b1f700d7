package com.dalritro.pipi.wallpaper.base

/** The kinds of wallpaper that the assorted pages group. */
enum class WallpaperEnumType {
    AllWallpaper,
    ThemeWallpaper,
    ChargeWallpaper,
    DecorateWallpaper
}
