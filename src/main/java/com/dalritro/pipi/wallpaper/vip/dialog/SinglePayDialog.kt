package com.dalritro.pipi.wallpaper.vip.dialog

/** The single-purchase page: Scene tells what kind of item is bought on it. */
object SinglePayDialog {
    enum class Scene {
        WALLPAPER,
        THEME
    }
}
