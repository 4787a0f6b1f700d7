package com.dalritro.pipi.wallpaper.base

/** The A/B switches that the app reads. */
enum class ABType {
    CHECK_IS_AGREE_PROXY
}
