package com.dalritro.pipi.wallpaper.main.bean

import androidx.annotation.Keep

/** A red package offer: its amount and description. */
@Keep
class RedPackage {
    var amount: String? = null
    var redPackageDes: String? = null
}
