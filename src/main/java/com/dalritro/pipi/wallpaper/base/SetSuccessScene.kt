package com.dalritro.pipi.wallpaper.base

/** Where a "set successfully" dialog comes from; [code] is what result codes are chosen by. */
enum class SetSuccessScene(val code: Int, val info: String) {
    DYNAMIC_WALLPAPER(0, "dynamic_wallpaper"),
    STATIC_WALLPAPER(1, "static_wallpaper"),
    CHARGE_ANIM(2, "charge_anim"),
    TEXT_LOCK(3, "text_lock"),
    DESKTOP_THEME(4, "desktop_theme"),
    MAGIC_WALLPAPER(5, "magic_wallpaper"),
    GRAVITY_WALLPAPER(6, "gravity_wallpaper"),
    TOUCH_WALLPAPER(7, "touch_wallpaper"),
    WALLPAPER_3D(8, "wallpaper_3d"),
    TRANSPARENT_WALLPAPER(9, "transparent_wallpaper"),
    DECORATE_WALLPAPER(10, "decorate_wallpaper"),
    MULTICLASS_WALLPAPER(11, "multiclass_wallpaper")
}
