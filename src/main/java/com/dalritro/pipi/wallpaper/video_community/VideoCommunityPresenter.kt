package com.dalritro.pipi.wallpaper.video_community

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.decorate.DecorateDetailActivity
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import com.dalritro.pipi.wallpaper.magic.MagicPreviewActicity
import com.dalritro.pipi.wallpaper.pet.PetBean
import com.dalritro.pipi.wallpaper.pet.PetDetailAct
import com.dalritro.pipi.wallpaper.theme.ThemeDetailAct
import com.dalritro.pipi.wallpaper.transparent.TransparentActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import org.json.JSONObject
import unnamed.LoadingHelper
import unnamed.NetworkClient
import unnamed.NetworkClient2
import unnamed.StringDecoder
import unnamed.WidgetNavigator
import unnamed.WallPaperDataProvider

object VideoCommunityPresenter {

    private fun postRequest(
        json: JSONObject,
        callback: (JSONObject) -> Unit
    ) {
        LoadingHelper.show()
        NetworkClient2().post(json, object : NetworkClient.JsonCallback {
            override fun onFailure(json: JSONObject?) {
                LoadingHelper.dismiss()
            }

            override fun onSuccess(json: JSONObject?) {
                LoadingHelper.dismiss()
                json?.let { callback(it) }
            }

        })
    }

    // 解析返回列表的第一项，失败时返回 null
    inline fun <reified T> parseFirstItem(jsonObject: JSONObject): T? {

        return try {
            val str = jsonObject.optString(StringDecoder.decode(""))
            val list: ArrayList<T> = GsonUtils.fromJson(
                str,
                GsonUtils.getListType(T::class.java)
            )
            list[0]
        } catch (e: Exception) {
            null
        }
    }

    fun fetchVideos(page: Int, pageSize: Int, callback: (ArrayList<VideoCommunityBean>?) -> Unit) {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), page)
        json.put(StringDecoder.decode(""), pageSize)

        NetworkClient2().fetch(
            json,
            object : NetworkClient.JsonCallback {
                override fun onFailure(json: JSONObject?) {
                    callback(null)
                }

                override fun onSuccess(json: JSONObject?) {
                    json?.let {
                        val str = it.optString(StringDecoder.decode(""))
                        val list: ArrayList<VideoCommunityBean> = GsonUtils.fromJson(
                            str,
                            GsonUtils.getListType(VideoCommunityBean::class.java)
                        )
                        callback(list)
                    } ?: (callback.invoke(null))
                }

            }
        )
    }

    fun postStringRequest(
        key: String,
        value: String,
        callback: (JSONObject) -> Unit
    ) {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), key)
        json.put(StringDecoder.decode(""), value)
        postRequest(json, callback)
    }

    // 按素材类型请求详情并跳转到对应页面
    fun jumpDetail(context: Context, bean: VideoConfigBean) {
        when (bean.sourceType) {
            StringDecoder.decode("") -> {
                postStringRequest(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<WallPaperBean>(json)?.let {
                        DetailPresenter.launchDetail(
                            context,
                            WallPaperDataProvider(listOf(it), 0),
                            pageTag = PageTag.VIDEO_COMMUNITY,
                            type = 0
                        )
                    }
                }
            }
            StringDecoder.decode("") -> {
                postStringRequest(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<WallPaperBean>(json)?.let {
                        DetailPresenter.launchDetail(
                            context,
                            WallPaperDataProvider(listOf(it), 0),
                            pageTag = PageTag.VIDEO_COMMUNITY,
                            type = 1
                        )
                    }
                }
            }
            StringDecoder.decode("") -> {
                postStringRequest(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<GravityBean>(json)?.let {
                        GravityPreviewActivity.start(
                            context,
                            GravityBeanList().apply {
                                setListData(arrayListOf(it))
                                setPosition(0)
                            },
                            PageTag.VIDEO_COMMUNITY
                        )
                    }
                }
            }
            StringDecoder.decode("") -> {
                postStringRequest(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<MagicBean>(json)?.let {
                        MagicPreviewActicity.startPreview(
                            context,
                            it,
                            pageTag = PageTag.VIDEO_COMMUNITY
                        )
                    }
                }
            }
            StringDecoder.decode("") -> {
                postStringRequest(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<LandingBean>(json)?.let {
                        LandingPreviewActivity.startPreview(
                            context,
                            LandingBeanList().apply {
                                setListData(arrayListOf(it))
                                position = 0
                            },
                            pageTag = PageTag.VIDEO_COMMUNITY
                        )
                    }
                }
            }
            StringDecoder.decode("") -> {
                postStringRequest(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<PetBean>(json)?.let {
                        PetDetailAct.start(context, it, PageTag.VIDEO_COMMUNITY)
                    }
                }
            }
            StringDecoder.decode("") -> {
                TransparentActivity.start(context, PageTag.VIDEO_COMMUNITY)
            }
            StringDecoder.decode("") -> {
                ThemeDetailAct.startThemeDetail(
                    context,
                    bean.configId,
                    pageTag = PageTag.VIDEO_COMMUNITY
                )
            }
            StringDecoder.decode("") -> {
                postStringRequest(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<WidgetInfoBean>(json)?.let {
                        val widgetCode = it.widgetCode
                        val categoryCode = it.widgetCategory
                        if (!TextUtils.isEmpty(widgetCode) && !TextUtils.isEmpty(categoryCode)) {
                            WidgetNavigator.navigate(context, widgetCode!!, categoryCode!!)
                        }
                    }
                }
            }
            StringDecoder.decode("") -> {
                postStringRequest(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<WallPaperBean>(json)?.let {
                        DetailPresenter.launchDetail(
                            context,
                            WallPaperDataProvider(listOf(it), 0),
                            pageTag = PageTag.VIDEO_COMMUNITY,
                            type = 0,
                            targetScene = DetailPresenter.TargetScene.SET_CHARGE_ANIM
                        )
                    }
                }
            }
            StringDecoder.decode("") -> {
                postStringRequest(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<WallPaperBean>(json)?.let {
                        DecorateDetailActivity.launch(
                            context,
                            it,
                            pageTag = PageTag.VIDEO_COMMUNITY
                        )
                    }
                }
            }
            StringDecoder.decode("") -> {
                postStringRequest(bean.configId, bean.sourceType) { json ->
                    parseFirstItem<WallPaperBean>(json)?.let {
                        DetailPresenter.launchDetail(
                            context,
                            WallPaperDataProvider(listOf(it), 0),
                            pageTag = PageTag.VIDEO_COMMUNITY.apply { setExt(1) },
                            type = 0,
                            targetScene = DetailPresenter.TargetScene.SET_TEXT_LOCK
                        )
                    }
                }
            }
            StringDecoder.decode("") -> {
                postIdRequest(bean.id, bean.sourceType) { json ->
                    val str = json.optString(StringDecoder.decode(""))
                    val list: ArrayList<WallPaperBean> = GsonUtils.fromJson(
                        str,
                        GsonUtils.getListType(WallPaperBean::class.java)
                    )
                    MulticlassWallpaperAct.start(
                        context,
                        list,
                        PageTag.VIDEO_COMMUNITY
                    )
                }
            }
        }
    }

    fun postIdRequest(
        key: String,
        value: String,
        callback: (JSONObject) -> Unit
    ) {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), key)
        json.put(StringDecoder.decode(""), value)
        postRequest(json, callback)
    }

}
