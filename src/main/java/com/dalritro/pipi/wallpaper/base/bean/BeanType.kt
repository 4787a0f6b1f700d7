package com.dalritro.pipi.wallpaper.base.bean

/** What a paid item is; [code] is the number that unlock records and pay requests carry. */
enum class BeanType(val code: Int) {
    NONE(0),
    WALLPAPER_DYNAMIC(1),
    WALLPAPER_STATIC(2),
    THEME(3)
}
