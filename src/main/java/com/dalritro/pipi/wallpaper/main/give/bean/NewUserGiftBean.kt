package com.dalritro.pipi.wallpaper.main.give.bean

import androidx.annotation.Keep

/** The new-user gift task: how many ads it needs, how many are watched, and its status (2 = done). */
@Keep
class NewUserGiftBean {
    var needNum: Int = 0
    var completeNum: Int = 0
    var taskStatus: Int = 0
}
