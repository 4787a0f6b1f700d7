package com.dalritro.pipi.wallpaper.base.enum_class

/**
 * How a purchase is paid. code is the channel code that the server sends in a product's payChannel
 * list and that the analytics events report.
 */
enum class PayType(val code: Int, val des: String) {
    NONE(0, "none"),
    ALI(1, "alipay"),
    WX(2, "wechat")
}
