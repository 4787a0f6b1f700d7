package com.dalritro.pipi.wallpaper.base.pay.bean

import androidx.annotation.Keep

/** The server's state of an auto-renewal agreement; signStatus 2 means signed. */
@Keep
class OrderSignState {
    var signStatus: Int = 0
}
