package com.dalritro.pipi.wallpaper.vip

import androidx.annotation.Keep

/** One banner line on the open-VIP page: a user's name and avatar. */
@Keep
class OpenVipBannerItemBean {
    var userName: String? = null
    var userHeadUrl: String? = null
}

/** The banner payload; lamps are the lines to scroll through. */
@Keep
class OpenVipBannerItemBeanGroup {
    var lamps: ArrayList<OpenVipBannerItemBean>? = null
}
