package com.dalritro.pipi.wallpaper.avatar

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.BaseBean

/** An avatar picture as the server sends it: its name, preview picture and whether it needs VIP (1). */
@Keep
class AvatarBean : BaseBean() {
    var id: Int = 0
    var name: String? = null
    var previewImage: String? = null
    var vipFeatures: Int = 0

    override val execId: String
        get() = id.toString()

    override val execVipFeatures: Int
        get() = vipFeatures
}
