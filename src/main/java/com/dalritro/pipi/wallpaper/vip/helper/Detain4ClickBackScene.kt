package com.dalritro.pipi.wallpaper.vip.helper

/**
 * What a back press on a VIP page ends in, after the retention offer: leave the page, a payment
 * that succeeded or failed, or stay on the page.
 */
enum class Detain4ClickBackScene {
    CLOSE,
    PAY_SUCCESSFUL,
    PAY_FAIL,
    STAY
}
