package com.dalritro.pipi.wallpaper.home

import unnamed.TextLockListView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonParseException
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.PopularRecommendBean
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.TopicWallPaperBean
import com.dalritro.pipi.wallpaper.home.bean.UserInfoBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import unnamed.ConfigListener
import unnamed.DayRecommendView
import unnamed.ErrorCallback2
import unnamed.HomeTabView
import unnamed.HomeView
import unnamed.HotListView
import unnamed.NetworkClient
import unnamed.PopularRecommendView
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.TagView
import unnamed.UserInfoView
import unnamed.WallPaperListView
import unnamed.WallPaperListView2
import unnamed.WallPaperView
import unnamed.WallpaperListCallback

/**
 * The home part's requests to the backend: categories, each category's wallpapers by page, hot tag
 * groups, a tag's topic by page, following a tag, feedback, and the day and popular recommendations.
 * Each answer goes to the view the page attached, through the view type that the page implements;
 * a failed request, or an answer that does not parse, goes to that view's failure member with the
 * answer's code (-1 when it has none).
 */
class HomePresenter(private var view: Any? = null) {

    fun getView(): Any? = view

    fun attachView(view: Any) {
        this.view = view
    }

    fun bindView(view: Any) = attachView(view)

    fun bindHotListView(view: HotListView) = attachView(view)

    /** The categories of one kind: 0 and 1 are the two home tabs, other numbers other pages. */
    fun loadCategories(type: Int) {
        request("category/list", JSONObject().put("wallpaperType", type), {
            (view as? HomeView)?.showCategories(parseList(it, CategoryBean::class.java))
        }, { (view as? HomeView)?.showNoNetView(it) })
    }

    /** One page of a category's wallpapers, for a category list or a home tab list. */
    fun requestWallpaperList(categoryId: Int, page: Int, pageSize: Int, listType: Int, categoryName: String?) {
        val body = JSONObject().put("categoryId", categoryId).put("page", page).put("pageSize", pageSize)
            .put("listType", listType).put("categoryName", categoryName ?: "")
        request("wallpaper/list", body, {
            val list = parseList(it, WallPaperBean::class.java)
            (view as? WallpaperListCallback)?.onWallpapersLoaded(list)
            (view as? HomeTabView)?.performHomeTabListData(list)
        }, {
            (view as? WallpaperListCallback)?.onLoadFailed(it)
            (view as? HomeTabView)?.onLoadFailed(it)
        })
    }

    fun requestCategoryWallpapers(categoryId: Int, page: Int, pageSize: Int, listType: Int, categoryName: String?) =
        requestWallpaperList(categoryId, page, pageSize, listType, categoryName)

    /** One page of all wallpapers. */
    fun requestWallPaperList(page: Int, pageSize: Int, sort: Int = 0) {
        val body = JSONObject().put("page", page).put("pageSize", pageSize).put("sort", sort)
        request("wallpaper/list", body, {
            val list = parseList(it, WallPaperBean::class.java)
            (view as? WallPaperListView2)?.onDataLoaded(list)
            (view as? WallPaperListView)?.onWallPapersLoaded(list)
        }, {
            (view as? WallPaperListView2)?.onRefreshError(it)
            (view as? WallPaperListView)?.onLoadFailed(it)
        })
    }

    /** One page of the text lock wallpapers. */
    fun requestTextLockList(page: Int) {
        request("textLock/list", JSONObject().put("page", page).put("pageSize", 20), {
            (view as? TextLockListView)?.performTextLockListData(parseList(it, WallPaperBean::class.java))
        }, { (view as? TextLockListView)?.performTextLockListError(it) })
    }

    /** One page of the hot tag groups, each with its first wallpapers. */
    fun requestHotTagGroups(page: Int, pageSize: Int) {
        request("tagGroup/list", JSONObject().put("page", page).put("pageSize", pageSize), {
            val list = parseList(it, TagGroupBean::class.java)
            if (list.isEmpty() && page == 1) (view as? HotListView)?.onEmptyTagList(list)
            else (view as? HotListView)?.onTagGroupsLoaded(list)
        }, { (view as? HotListView)?.onRequestError(it) })
    }

    /** One page of the topic of a tag: the tag's details and that page of its wallpapers. */
    fun loadPage(tagId: Int, page: Int, pageSize: Int, sort: Int) {
        val body = JSONObject().put("id", tagId).put("page", page).put("pageSize", pageSize).put("sort", sort)
        request("topic/detail", body, {
            val topic = GsonUtils.fromJson(it.optString(dataKey), TopicWallPaperBean::class.java)
            if (topic == null) (view as? ErrorCallback2)?.showError() else (view as? TagView)?.bindTopic(topic)
        }, { (view as? ErrorCallback2)?.showError() })
    }

    /** Follows (state 1) or stops following (state 2) a tag. */
    fun concern(tagId: Int, state: Int) {
        request("topic/concern", JSONObject().put("id", tagId).put("state", state), {
            (view as? ConfigListener)?.onConfigChanged()
        }, { (view as? ErrorCallback2)?.showError() })
    }

    /** Sends the user's feedback. */
    fun submitSuggest(content: String) {
        request("suggest/submit", JSONObject().put("content", content), {
            HomePresenterSuggestSuccess(this).invoke()
        }, { (view as? ErrorCallback2)?.showError() })
    }

    /** Today's recommended wallpapers, for the row on the home list. */
    fun requestDayRecommend() {
        NetworkClient.request("dayRecommend/home", null, HomeDayRecommendCallback(object : ResultCallback<HomeDayRecommendBean> {
            override fun call(result: HomeDayRecommendBean) {
                (view as? WallPaperView)?.showWallPapers(result.wallpaperList ?: arrayListOf())
            }
        }))
    }

    /** Today's recommendation text, for the header of the home list. */
    fun requestRecommendHeader() {
        request("dayRecommend/home", null, {
            val info = Ref.ObjectRef<HomeDayRecommendInfo>()
            info.element = GsonUtils.fromJson(it.optString(dataKey), HomeDayRecommendInfo::class.java)
            if (info.element != null) HomePresenterRecommendHeaderSuccess(this, info).invoke()
        }, {})
    }

    /** One page of the day recommendations, newest day first. */
    fun getDayRecommendList(page: Int) {
        request("dayRecommend/list", JSONObject().put("page", page), {
            val bean = GsonUtils.fromJson(it.optString(dataKey), DayRecommendListBean::class.java)
            if (bean == null) (view as? DayRecommendView)?.showLoadError(-1) else (view as? DayRecommendView)?.showDayList(bean)
        }, { (view as? DayRecommendView)?.showLoadError(it) })
    }

    /** The wallpapers that are popular now. */
    fun loadPopularRecommend() {
        request("popularRecommend/list", null, {
            val bean = GsonUtils.fromJson(it.optString(dataKey), PopularRecommendBean::class.java)
            if (bean == null) (view as? ErrorCallback2)?.showError() else (view as? PopularRecommendView)?.onPopularRecommendLoaded(bean)
        }, { (view as? ErrorCallback2)?.showError() })
    }

    /** One page of an author's wallpapers (by designer): the videos for type 0, the pictures for type 1. */
    fun requestAuthorWallPapers(page: Int, authorName: String, type: Int) {
        val body = JSONObject().put("designer", authorName).put("page", page).put("pageSize", 20)
        request("wallpaper/list", body, {
            val list = parseList(it, WallPaperBean::class.java)
                .filterTo(ArrayList()) { bean -> bean.videoUrl.isNullOrEmpty() == (type == 1) }
            (view as? WallPaperListView)?.showWallPaperList(list)
        }, { (view as? WallPaperListView)?.onLoadFinished(it) })
    }

    fun requestAuthorWallpapers(page: Int, authorName: String, type: Int) = requestAuthorWallPapers(page, authorName, type)

    /** The beans of a list answer. */
    fun parseBeanList(json: JSONObject?): ArrayList<BaseBean> =
        ArrayList(parseList(json ?: JSONObject(), WallPaperBean::class.java))

    /** The user's profile: the gender, the age band and the bands to choose from. */
    fun requestUserInfo() {
        request("user/profile", null, {
            (view as? UserInfoView)?.showUserInfo(GsonUtils.fromJson(it.optString(dataKey), UserInfoBean::class.java))
        }, { (view as? UserInfoView)?.showError(it) })
    }

    private fun <T> parseList(json: JSONObject, type: Class<T>): ArrayList<T> =
        GsonUtils.fromJson<ArrayList<T>>(json.optString(dataKey), GsonUtils.getListType(type)) ?: arrayListOf()

    private fun request(path: String, body: JSONObject?, onSuccess: (JSONObject) -> Unit, onFailure: (Int) -> Unit) {
        NetworkClient.request(path, body, object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                try {
                    if (json == null) onFailure(-1) else onSuccess(json)
                } catch (e: JsonParseException) {
                    onFailure(-1)
                }
            }

            override fun onFailure(json: JSONObject?) {
                onFailure(json?.optInt("code", -1) ?: -1)
            }
        })
    }

    private val dataKey get() = StringDecoder.decode("SVBEUw==")
}
