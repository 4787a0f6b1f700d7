package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.magic.element.ElementBean
import unnamed.MultiTypeItem
import unnamed.StringDecoder

@Keep
class MagicBean constructor(var type: Int = 0) : BaseBean(), MultiTypeItem {

    override val itemType: Int
        get() = type
    var auhor: String? = null
    var downloadCount: Int = 0
    var elementGroup: ArrayList<ElementBean> = arrayListOf()
    var id: Int = 0
    override val execId: String
        get() = id.toString()
    override val execAuthorPhoto: AuthorBean?
        get() = null
    var likeCount: Int = 0
    var previewImage: String? = null
    var sourceImage: String? = null
    var size: Int = 0
    var vipFeatures = 0
    override val execVipFeatures: Int
        get() = vipFeatures
    var wallpaperName: String? = null
    var userMake = false
    var make = false

    override fun toString(): String {
        // the decoded labels already carry their separators
        return StringBuilder()
                .append(StringDecoder.decode("")).append(type)
                .append(StringDecoder.decode("")).append(auhor)
                .append(StringDecoder.decode("")).append(downloadCount)
                .append(StringDecoder.decode("")).append(elementGroup)
                .append(StringDecoder.decode("")).append(id)
                .append(StringDecoder.decode("")).append(likeCount)
                .append(StringDecoder.decode("")).append(previewImage)
                .append(StringDecoder.decode("")).append(sourceImage)
                .append(StringDecoder.decode("")).append(size)
                .append(StringDecoder.decode("")).append(vipFeatures)
                .append(StringDecoder.decode("")).append(wallpaperName)
                .append(StringDecoder.decode("")).append(userMake)
                .append(StringDecoder.decode("")).append(make).append(")")
                .toString()
    }
}
