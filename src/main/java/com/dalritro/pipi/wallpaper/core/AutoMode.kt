package com.dalritro.pipi.wallpaper.core

/** When the multi-wallpaper set goes on to its next wallpaper: on a double tap, or every 1, 6 or 10 hours. */
enum class AutoMode(val intervalMillis: Long) {
    DOUBLE_CLICK(0L),
    ONE_HOUR(3_600_000L),
    SIX_HOUR(6 * 3_600_000L),
    TEN_HOUR(10 * 3_600_000L)
}
