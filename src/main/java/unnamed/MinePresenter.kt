package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonParseException
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.json.JSONObject

/**
 * The Mine page's requests to the backend: the wallpapers and 3D wallpapers the user has set (the
 * has-set history, newest first, page by page) and the subjects the user follows. Each answer goes
 * to the view the page made the presenter with; a failed request, or an answer that does not parse,
 * goes to that view's failure member with the answer's code (-1 when it has none).
 */
class MinePresenter(private val view: Any) {

    /** Page [page] of the has-set history of kind [listType], for the history screen. */
    fun loadWallpapers(page: Int, pageSize: Int, listType: Int) {
        val hasSet = view as HasSetWallpaperView
        request("wallpaper/hasSet", history(page, pageSize).put("listType", listType),
            { hasSet.onDataLoaded(parseList(it, WallPaperBean::class.java)) }, { hasSet.onLoadError(it) })
    }

    /** The first wallpapers of the has-set history of kind [tabType], for the Mine page's row. */
    fun loadData(page: Int, pageSize: Int, tabType: Int) {
        val hasSet = view as MineHasSetView
        request("wallpaper/hasSet", history(page, pageSize).put("listType", tabType),
            { hasSet.onDataLoaded(parseList(it, WallPaperBean::class.java)) }, { hasSet.onRequestFailed(it) })
    }

    /** The first 3D wallpapers of the has-set history, for the Mine page's row. */
    fun load3DData(page: Int, pageSize: Int) {
        val hasSet = view as MineHasSet3DView
        request("gravity/hasSet", history(page, pageSize),
            { hasSet.onDataLoaded(parseList(it, GravityBean::class.java)) }, { hasSet.onRequestFailed(it) })
    }

    /** Page [page] of the subjects (topics) the user follows, each with its first wallpapers. */
    fun loadSubjects(page: Int, pageSize: Int) {
        val subjects = view as SubjectView
        request("topic/followed", history(page, pageSize),
            { subjects.onDataLoaded(parseList(it, TagGroupBean::class.java)) }, { subjects.onLoadFailed(it) })
    }

    private fun history(page: Int, pageSize: Int) = JSONObject().put("page", page).put("pageSize", pageSize)

    private fun <T> parseList(json: JSONObject, type: Class<T>): ArrayList<T> =
        GsonUtils.fromJson<ArrayList<T>>(json.optString(dataKey), GsonUtils.getListType(type)) ?: arrayListOf()

    private fun request(path: String, body: JSONObject, onSuccess: (JSONObject) -> Unit, onFailure: (Int) -> Unit) {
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
