package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.base.bean.BaseBean

import java.util.ArrayList

import unnamed.MultiTypeItem
import unnamed.StringDecoder

@Keep
class WallPaperBean(var type : Int = 0
):BaseBean(), MultiTypeItem {

    override val execAuthorPhoto: AuthorBean?
        get() = author

    override val execId: String
        get() = id.toString()

    override val execVipFeatures: Int
        get() = vipFeatures

    override val itemType: Int
        get() = type

    var author : AuthorBean? = null//作者信息
    var categoryId : Int = 0//壁纸分类id
    var collectNum : Int = 0//收藏数量
    var collectStatus : Boolean = false//收藏状态
    var downloadNum : Int = 0//下载数量
    var id : Int = 0//壁纸id
    var isClick : Boolean = false//是否点击
    var isOccupy : Boolean = false//是否已占坑
    var isSelect : Boolean = false//是否被选中
    var likeNum : Int = 0//喜欢数量
    var likeStatus : Boolean = false//喜欢状态
    var localPathBean : LocalPathBean? = null//本地视频缓存路径
    var make : Boolean = false//是否可视化制作
    var startPlayTime : Long = 0L
    var userMakeWallpaper : Boolean = false
    var userMakeWallpaperId : String? = null
    var vipFeatures : Int = 0
    var wallpaperType : Int = 0//壁纸类型，0动态，1静态

    var videoUrl : String? = ""//视频地址
    var downloadUrl : String? = ""//下载地址
    var collectNumStr : String = ""//收藏数量格式化
    var designer : String = ""//设计者
    var likeNumStr : String = ""//喜欢数量格式化
    var tags : String? = ""//标签
    var wallpaperImg : String = ""//壁纸图片
    var wallpaperName : String = ""//壁纸名称
    var imageGroup : ArrayList<BigImageBean>? = ArrayList()//大图
    // 第二张图作为背景图,不足两张时为空串
    val bgUrl: String get() =
        if ((imageGroup?.size ?: 0) >= 2) imageGroup?.get(1)?.imgUrl?:"" else ""
    // 第一张图作为封面图,没有图时为空串
    val coverUrl: String get() =
        if ((imageGroup?.size ?: 0) >= 1) imageGroup?.get(0)?.imgUrl?:"" else ""
    var videoSize : String = ""//视频大小
    var reSizeImg : String = ""//缩放比例图
    var videoImg : String? = ""//视频封面图
    var imgUrls : ArrayList<String>? = ArrayList()//图列表

    var tagDes : String? = ""
    var tagName : String? = ""
    var tagDayStr : String? = ""
    var rowDoc : String? = ""
    var week : String? = ""
    var wds : ArrayList<KeyWordsBean> = ArrayList()//热门搜索词
    var previewImage: String? = ""
    var pageNo : Int = 0//所在页码
    var wallpaperExposure : Int = 0//曝光量
    var wallpaperIntentionPercent : String? = ""//意向率

    override fun toString(): String {
        return StringDecoder.decode("") + type +
                StringDecoder.decode("") + pageNo +
                StringDecoder.decode("") + videoUrl +
                StringDecoder.decode("") + downloadUrl +
                StringDecoder.decode("") + collectNum +
                StringDecoder.decode("") + collectNumStr +
                StringDecoder.decode("") + designer +
                StringDecoder.decode("") + likeNum +
                StringDecoder.decode("") + likeNumStr +
                StringDecoder.decode("") + tags +
                StringDecoder.decode("") + downloadNum +
                StringDecoder.decode("") + wallpaperImg +
                StringDecoder.decode("") + likeStatus +
                StringDecoder.decode("") + id +
                StringDecoder.decode("") + wallpaperName +
                StringDecoder.decode("") + categoryId +
                StringDecoder.decode("") + collectStatus +
                StringDecoder.decode("") + imageGroup +
                StringDecoder.decode("") + videoSize +
                StringDecoder.decode("") + reSizeImg +
                StringDecoder.decode("") + vipFeatures +
                StringDecoder.decode("") + author +
                StringDecoder.decode("") + wallpaperExposure +
                StringDecoder.decode("") + wallpaperIntentionPercent +
                StringDecoder.decode("") + imgUrls +
                StringDecoder.decode("") + tagDes +
                StringDecoder.decode("") + tagName +
                StringDecoder.decode("") + tagDayStr +
                StringDecoder.decode("") + rowDoc +
                StringDecoder.decode("") + week +
                StringDecoder.decode("") + itemType +
                ")"
    }
}
