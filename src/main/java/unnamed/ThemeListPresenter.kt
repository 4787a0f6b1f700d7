package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.theme.ThemeBean
import org.json.JSONObject

/** Requests the themes of a theme tab (by its code) page by page, for a [ThemeListView]. */
class ThemeListPresenter {
    private var view: ThemeListView? = null

    fun attachView(view: ThemeListView): ThemeListPresenter {
        this.view = view
        return this
    }

    /** A failed request or an answer that does not parse gives the view an empty page. */
    fun requestThemeList(page: Int, pageSize: Int, code: String) {
        val body = JSONObject().put("page", page).put("pageSize", pageSize).put("code", code)
        NetworkClient.request("theme/list", body, object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val list = try {
                    GsonUtils.fromJson<ArrayList<ThemeBean>>(
                        json?.optString(StringDecoder.decode("SVBEUw==")), GsonUtils.getListType(ThemeBean::class.java)
                    )
                } catch (e: RuntimeException) {
                    null
                }
                view?.execThemeListData(list ?: arrayListOf())
            }

            override fun onFailure(json: JSONObject?) {
                view?.execThemeListData(arrayListOf())
            }
        })
    }
}
