package com.dalritro.pipi.wallpaper.main.give.bean

import androidx.annotation.Keep

/** The new-user gift activity's people: how many have joined, and some of them for the barrage. */
@Keep
class GiftUserInfo {
    var activityUserCount: Int = 0
    var activityUserList: ArrayList<UserInfo> = ArrayList()
}
