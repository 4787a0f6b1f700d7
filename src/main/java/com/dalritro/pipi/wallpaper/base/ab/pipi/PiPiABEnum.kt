package com.dalritro.pipi.wallpaper.base.ab.pipi

/** The A/B tests that PiPiABManager asks for; [code] is the key the server uses. */
enum class PiPiABEnum(val code: String) {
    All("all")
}
