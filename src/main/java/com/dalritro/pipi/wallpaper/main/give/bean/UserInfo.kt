package com.dalritro.pipi.wallpaper.main.give.bean

import androidx.annotation.Keep

/** A user shown in the new-user gift barrage. */
@Keep
class UserInfo {
    var iconUrl: String? = null
    var userName: String = ""
}
