package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import unnamed.MultiTypeItem
import unnamed.StringDecoder
import java.util.ArrayList

@Keep
class LandingBean(var type: Int = 0) : BaseBean(), MultiTypeItem {
    var id: Int = 0
    var auhor: String? = null
    var downloadCount: Int = 0
    var likeCount: Int = 0
    var previewImage: String? = null
    var size: Int = 0
    var wallpaperName: String? = null
    var vipFeatures: Int = 0
    var userMake: Boolean = false
    val make: Boolean = false
    var sourceImage: String? = null
    var elementGroup: ArrayList<LandingElementGroupBean> = ArrayList()

    override val itemType: Int
        get() = type

    override val execId: String
        get() = id.toString()

    override val execAuthorPhoto: AuthorBean?
        get() = null

    override val execVipFeatures: Int
        get() = vipFeatures

    override fun toString(): String {
        return StringDecoder.decode("") + type +
                StringDecoder.decode("") + auhor +
                StringDecoder.decode("") + downloadCount +
                StringDecoder.decode("") + elementGroup +
                StringDecoder.decode("") + id +
                StringDecoder.decode("") + likeCount +
                StringDecoder.decode("") + previewImage +
                StringDecoder.decode("") + sourceImage +
                StringDecoder.decode("") + size +
                StringDecoder.decode("") + vipFeatures +
                StringDecoder.decode("") + wallpaperName +
                StringDecoder.decode("") + userMake +
                StringDecoder.decode("") + make + ")"
    }
}
