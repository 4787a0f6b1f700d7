package com.dalritro.pipi.wallpaper.base.ab

/** Where the A/B config load stands. */
enum class LoadState {
    DEFAULT,
    LOADING,
    LOADED
}
