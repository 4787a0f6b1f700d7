package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.json.JSONObject

/** Loads the pages of a wallpaper list for its view. */
class WallpaperListLoader(private val view: WallpaperListView) {
    /** Page page (from 1) of pageSize wallpapers of the category; a failure tells the view the page. */
    fun loadPage(page: Int, category: String, pageSize: Int, source: Int) {
        val body = JSONObject().put("page", page).put("pageSize", pageSize).put("category", category).put("source", source)
        NetworkClient.request("wallpaper/list", body, object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val list: ArrayList<WallPaperBean>? = json?.optString(StringDecoder.decode(""))
                    ?.let { GsonUtils.fromJson(it, GsonUtils.getListType(WallPaperBean::class.java)) }
                if (list != null) view.onWallpapersLoaded(list) else view.onLoadError(page)
            }

            override fun onFailure(json: JSONObject?) {
                view.onLoadError(page)
            }
        })
    }
}
