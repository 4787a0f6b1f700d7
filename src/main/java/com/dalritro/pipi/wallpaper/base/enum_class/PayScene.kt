package com.dalritro.pipi.wallpaper.base.enum_class

/**
 * Where a purchase was started; info is reported with the payment events.
 */
enum class PayScene(val info: String) {
    PAY_VIEW("pay_view"),
    PAY_DIALOG("pay_dialog"),
    SINGLE_PAY("single_pay")
}
