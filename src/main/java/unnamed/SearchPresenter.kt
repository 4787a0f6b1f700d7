package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean
import org.json.JSONObject

/**
 * The search requests to the backend: the guessed words for the search page (`config/searchGuess`)
 * and a page of the wallpapers that hold a keyword, for one result list (0 and 1, the two tabs).
 */
class SearchPresenter {
    private var view: SearchView? = null
    private var listView: SearchListView? = null

    fun attach(view: SearchView) {
        this.view = view
    }

    fun attachView(view: SearchListView) {
        listView = view
    }

    /** Loads the guessed words; a failure leaves the page as its layout draws it. */
    fun start() {
        NetworkClient.request("config/searchGuess", null, object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                view?.showGuessData(GsonUtils.fromJson(json?.optString(dataKey), SearchGuessParentBean::class.java))
            }

            override fun onFailure(json: JSONObject?) {}
        })
    }

    fun search(keyword: String, page: Int, pageSize: Int, listType: Int) {
        val started = System.currentTimeMillis()
        val body = JSONObject().put("keyword", keyword).put("page", page).put("pageSize", pageSize)
            .put("listType", listType)
        NetworkClient.request("wallpaper/list", body, object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val list = GsonUtils.fromJson<ArrayList<WallPaperBean>>(
                    json?.optString(dataKey), GsonUtils.getListType(WallPaperBean::class.java)
                )
                if (list == null) listView?.onLoadFailed(-1)
                else listView?.onSearchResult(list, (System.currentTimeMillis() - started).toString())
            }

            override fun onFailure(json: JSONObject?) {
                listView?.onLoadFailed(json?.optInt("code", -1) ?: -1)
            }
        })
    }

    private val dataKey get() = StringDecoder.decode("SVBEUw==")
}
