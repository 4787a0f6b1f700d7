package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import unnamed.MultiTypeItem
import unnamed.StringDecoder
import java.util.ArrayList

@Keep
class GravityBean(var type: Int = 0) : BaseBean(), MultiTypeItem {
    var id: Int = 0
    var depth: Int = 0
    var downloadCount: Int = 0
    var likeCount: Int = 0
    var previewImage: String? = null
    var size: Long = 0L
    var wallpaperName: String? = null
    var maskAble: Boolean = false
    var sourceType: Int = 0
    var xlist: ArrayList<Float>? = null
    var fm: Boolean = true
    var mb: Boolean = false
    var imageGroup: ArrayList<GravityGroup>? = null
    val vipFeatures: Int = 0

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
                StringDecoder.decode("") + id +
                StringDecoder.decode("") + depth +
                StringDecoder.decode("") + downloadCount +
                StringDecoder.decode("") + likeCount +
                StringDecoder.decode("") + previewImage +
                StringDecoder.decode("") + size +
                StringDecoder.decode("") + wallpaperName +
                StringDecoder.decode("") + imageGroup +
                StringDecoder.decode("") + maskAble +
                StringDecoder.decode("") + sourceType +
                StringDecoder.decode("") + xlist +
                StringDecoder.decode("") + fm + StringDecoder.decode("") +
                mb + StringDecoder.decode("") + vipFeatures + ")"
    }
}
