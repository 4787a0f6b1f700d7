package com.dalritro.pipi.wallpaper.textlock.widget

/** How a cell is drawn: a ring ([NORMAL]) or a filled circle ([RESET]). */
enum class TextLockStyle(val code: Int) {
    NORMAL(0),
    RESET(1)
}
