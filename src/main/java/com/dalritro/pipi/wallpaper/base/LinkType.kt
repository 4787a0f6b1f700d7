package com.dalritro.pipi.wallpaper.base

/** The outside pages that the service launcher opens. */
enum class LinkType {
    QQ_GROUP,
    QQ_CUSTOMER_SERVICES,
    DOU_YIN,
    KUAI_SHOU
}
