package com.dalritro.pipi.wallpaper.home

import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import unnamed.GravityListView
import unnamed.GravityView
import unnamed.LandingContract
import unnamed.LandingItemCallback
import unnamed.LandingItemView
import unnamed.LandingLoader
import unnamed.MagicView
import unnamed.TextLockListView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.KeyWordsBean
import com.dalritro.pipi.wallpaper.home.bean.PopularRecommendBean
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.TopicWallPaperBean
import com.dalritro.pipi.wallpaper.home.bean.UserInfoBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperBean
import kotlin.jvm.internal.Ref
import com.dalritro.pipi.wallpaper.avatar.AvatarBean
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
import unnamed.MagicHistoryView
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

    fun attachWallPaperListView(view: WallPaperListView) = attachView(view)

    fun attachMagicHistoryView(view: MagicHistoryView) = attachView(view)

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

    /** One page of the items of a category, found by its code, such as the avatars of an avatar tab. */
    fun fetchCategoryList(page: Int, pageSize: Int, type: String, code: String, onFailure: (Int) -> Unit, onSuccess: (List<Any>) -> Unit) {
        val body = JSONObject().put("page", page).put("pageSize", pageSize).put("type", type).put("code", code)
        request("avatar/list", body, { onSuccess(parseList(it, AvatarBean::class.java)) }, onFailure)
    }

    /** One page of the pictures (type 1) or videos (type 0) that the user has made. */
    private fun loadMakeHistory(page: Int, type: Int) {
        request("make/history", JSONObject().put("page", page).put("pageSize", 20).put("type", type), {
            (view as? WallPaperListView)?.onLoadResult(parseList(it, WallPaperBean::class.java))
            (view as? WallPaperListView)?.onRequestFinished(0)
        }, { (view as? WallPaperListView)?.onRequestFinished(it) })
    }

    /** The magic bean of the user's magic history, whose element group the history items take. */
    fun loadMagicBean() {
        request("make/magic", null, {
            (view as? MagicHistoryView)?.setMagicBean(GsonUtils.fromJson(it.optString(dataKey), MagicBean::class.java))
        }, {})
    }

    /** The landing bean of the user's landing history, whose element groups the history items take. */
    fun loadDefault() {
        request("make/landing", null, {
            GsonUtils.fromJson(it.optString(dataKey), LandingBean::class.java)?.let { bean -> (view as? LandingItemView)?.onBeanSelected(bean) }
        }, {})
    }

    /** One page of the landing wallpapers that the user has made. */
    fun loadLandingHistory(page: Int) {
        request("make/history", JSONObject().put("page", page).put("pageSize", 20).put("type", 4), {
            (view as? LandingItemCallback)?.onListLanding(parseList(it, LandingBean::class.java))
        }, { (view as? LandingItemCallback)?.onLoadError(it) })
    }

    /** After the landing maker saved its picture: the landing wallpaper to build on goes to the page. */
    fun onSaveSuccess() {
        (view as? LandingContract)?.let { LandingLoader.load(it) }
    }

    fun loadPictureHistory(page: Int) = loadMakeHistory(page, 1)

    fun loadVideoHistory(page: Int) = loadMakeHistory(page, 0)

    /** One page of all wallpapers. */
    fun requestWallPaperList(page: Int, pageSize: Int, sort: Int = 0) {
        val body = JSONObject().put("page", page).put("pageSize", pageSize).put("sort", sort)
        request("wallpaper/list", body, {
            val list = parseList(it, WallPaperBean::class.java)
            (view as? WallPaperListView2)?.onDataLoaded(list)
            (view as? WallPaperListView)?.run { onWallPapersLoaded(list); onDataLoaded(list) }
        }, {
            (view as? WallPaperListView2)?.onRefreshError(it)
            (view as? WallPaperListView)?.run { onLoadFailed(it); onLoadError(it) }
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

    /** The hot search words, for their row on the home list. */
    fun requestKeywords(onSuccess: (ArrayList<KeyWordsBean>) -> Unit) {
        request("keyword/list", null, { onSuccess(parseList(it, KeyWordsBean::class.java)) }, {})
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
        val body = JSONObject().put("designer", authorName).put("page", page).put("pageSize", 20).put("listType", type)
        request("wallpaper/list", body, {
            (view as? WallPaperListView)?.showWallPaperList(parseList(it, WallPaperBean::class.java))
        }, { (view as? WallPaperListView)?.onLoadFinished(it) })
    }

    fun requestAuthorWallpapers(page: Int, authorName: String, type: Int) = requestAuthorWallPapers(page, authorName, type)

    /** The beans of a list answer, each built as the kind its record names (a wallpaper when it names none). */
    fun parseBeanList(json: JSONObject?): ArrayList<BaseBean> =
        parseList(json ?: JSONObject(), JsonObject::class.java).mapTo(ArrayList()) {
            GsonUtils.fromJson(it.toString(), beanKinds[it.get("kind")?.asString] ?: WallPaperBean::class.java)
        }

    private val beanKinds: Map<String, Class<out BaseBean>> = mapOf("touch" to TouchWallpaperBean::class.java, "gravity" to GravityBean::class.java,
        "landing" to LandingBean::class.java, "magic" to MagicBean::class.java)

    /** The user's profile: the gender, the age band and the bands to choose from. */
    fun requestUserInfo() {
        request("user/profile", null, {
            (view as? UserInfoView)?.showUserInfo(GsonUtils.fromJson(it.optString(dataKey), UserInfoBean::class.java))
        }, { (view as? UserInfoView)?.showError(it) })
    }

    fun attach(view: Any) = attachView(view)

    /** One page of the landing wallpapers of a category code. */
    fun loadLandingList(code: String, page: Int) {
        request("landing/list", JSONObject().put("code", code).put("page", page), {
            (view as? LandingItemCallback)?.onListLanding(parseList(it, LandingBean::class.java))
        }, { (view as? LandingItemCallback)?.onLoadError(it) })
    }

    /** One page of the gravity wallpapers, for the gravity tab and the gravity screen. */
    fun loadPage(page: Int) {
        request("gravity/list", JSONObject().put("page", page), {
            val list = parseList(it, GravityBean::class.java)
            (view as? GravityView)?.onListLoaded(list)
            (view as? GravityListView)?.onDataLoaded(list)
        }, {
            (view as? GravityView)?.onLoadError(it)
            (view as? GravityListView)?.onLoadError(it)
        })
    }

    fun loadGravityList(page: Int) = loadPage(page)

    /** One page of the magic effects of a category code. */
    fun requestMagicList(page: Int, code: String) {
        request("magic/list", JSONObject().put("code", code).put("page", page), {
            (view as? MagicView)?.showMagicList(parseList(it, MagicBean::class.java))
        }, { (view as? MagicView)?.onLoadError(it) })
    }

    /** One page of the interactive selection list. */
    fun requestListData(page: Int, pageSize: Int, type: String, code: String, onFailure: () -> Unit, onSuccess: (ArrayList<BaseBean>) -> Unit) {
        val body = JSONObject().put("page", page).put("pageSize", pageSize).put("type", type).put("code", code)
        request("interact/list", body, { onSuccess(parseBeanList(it)) }, { onFailure() })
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
