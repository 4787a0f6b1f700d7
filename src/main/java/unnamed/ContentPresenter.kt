package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.json.JSONObject

/**
 * 类描述：数据
 */
class ContentPresenter(var view: ErrorCallback2) {

    //请求壁纸
    fun fetchWallPapers(page: Int,pageSize: Int, sort: Int = 0) {
        val jsonObject = JSONObject().apply {
            put(StringDecoder.decode(""), page)
            put(StringDecoder.decode(""), pageSize)
            put(StringDecoder.decode(""), sort)
        }
        NetworkClient2().requestWallPapers(jsonObject, object : NetworkClient.JsonCallback {
            override fun onFailure(json: JSONObject?) {
                view.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val list = json?.run {
                    val listStr = optString(StringDecoder.decode(""))
                    GsonUtils.fromJson<ArrayList<WallPaperBean>>(listStr,GsonUtils.getListType(WallPaperBean::class.java))
                }
                (view as WallPaperView).showWallPapers(list!!)
            }
        })
    }

    //请求引力
    fun fetchGravities(page: Int,pageSize: Int, sort: Int = 0) {
        val jsonObject = JSONObject().apply {
            put(StringDecoder.decode(""), page)
            put(StringDecoder.decode(""), pageSize)
            put(StringDecoder.decode(""), sort)
        }
        NetworkClient2().requestGravities(jsonObject, object : NetworkClient.JsonCallback {
            override fun onFailure(json: JSONObject?) {
                view.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val list = json?.run {
                    val listStr = optString(StringDecoder.decode(""))
                    GsonUtils.fromJson<ArrayList<GravityBean>>(listStr,GsonUtils.getListType(GravityBean::class.java))
                }
                (view as GravityView).onListLoaded(list!!)
            }
        })
    }

    //按类型请求壁纸
    fun fetchWallPapersByType(page: Int, type: String, pageSize: Int = 10, sort: Int = 0){
        val realOrderBy = when(type){
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        val jsonObject = JSONObject().apply {
            put(StringDecoder.decode(""), page)
            put(StringDecoder.decode(""), pageSize)
            put(StringDecoder.decode(""), sort)
        }
        NetworkClient2().requestWallPapersByType(jsonObject,realOrderBy,object : NetworkClient.JsonCallback {
            override fun onFailure(json: JSONObject?) {
                view.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val list = json?.run {
                    val listStr = optString(StringDecoder.decode(""))
                    GsonUtils.fromJson<ArrayList<WallPaperBean>>(listStr,GsonUtils.getListType(WallPaperBean::class.java))
                }
                if (view is WallPaperListView){
                    (view as WallPaperListView).showWallPapers(list!!)
                }
            }
        })
    }

    //请求壁纸-标签
    fun fetchTagGroups(page: Int, pageSize: Int, sort: Int = 0) {
        val jsonObject = JSONObject().apply {
            put(StringDecoder.decode(""), page)
            put(StringDecoder.decode(""), pageSize)
            put(StringDecoder.decode(""), sort)
        }
        NetworkClient2().requestTagGroups(jsonObject, object : NetworkClient.JsonCallback {
            override fun onFailure(json: JSONObject?) {
                view.showError()
            }

            override fun onSuccess(json: JSONObject?) {
                val list = json?.run {
                    val listStr = optString(StringDecoder.decode(""))
                    GsonUtils.fromJson<ArrayList<TagGroupBean>>(listStr,GsonUtils.getListType(TagGroupBean::class.java))
                }
                if (view is TagGroupView){
                    (view as TagGroupView).setTagGroups(list)
                }
            }
        })
    }
}
