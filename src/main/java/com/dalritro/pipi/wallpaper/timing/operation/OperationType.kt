package com.dalritro.pipi.wallpaper.timing.operation

/** The kinds of operation notification; [id] is the type extra the notification's broadcast carries. */
enum class OperationType(val id: Int) {
    brandNewWallpapers(1),
    dailyRecommendation(2),
    timeWidgets(3),
    iconTimeWidgets(4)
}
