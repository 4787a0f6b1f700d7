package com.dalritro.pipi.wallpaper.detail.view

/** What a detail page shows over the wallpaper: the common controls, or the text-lock pad. */
enum class AdapterMode {
    COMMON,
    TEXT_LOCK
}
