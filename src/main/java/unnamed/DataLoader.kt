package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.json.JSONObject

/**
 * Loads the user's own wallpapers of one list (the collected, the downloaded...) page by page; a page
 * that fails to load arrives empty.
 */
class DataLoader(private val callback: WallPaperLoadCallback) {
    /** Page page (from 1) of pageSize wallpapers of the user's list that sortType names. */
    fun loadWallPapers(page: Int, sortType: String, pageSize: Int) {
        val body = JSONObject().put("page", page).put("pageSize", pageSize).put("listType", sortType)
        NetworkClient.request("wallpaper/mine", body, object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val list: ArrayList<WallPaperBean>? = json?.optString(StringDecoder.decode(""))
                    ?.let { GsonUtils.fromJson(it, GsonUtils.getListType(WallPaperBean::class.java)) }
                callback.onWallPapersLoaded(list ?: ArrayList())
            }

            override fun onFailure(json: JSONObject?) {
                callback.onWallPapersLoaded(ArrayList())
            }
        })
    }
}
