package com.dalritro.pipi.wallpaper.base

/** Whether the app shows its Nature skin. */
enum class AppStyle {
    NATURAL_MODE,
    NO_NATURAL_MODE
}
