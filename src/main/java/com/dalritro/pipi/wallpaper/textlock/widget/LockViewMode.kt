package com.dalritro.pipi.wallpaper.textlock.widget

/** What a touch on the text lock does: edit a cell's text, draw the line, nothing, or unlock. */
enum class LockViewMode {
    INPUT_TEXT,
    DRAW_LINE,
    CLOSE,
    UNLOCK
}
