package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import org.json.JSONObject

/** Loads the widgets of one size (columns wide by rows high) page by page, for a [WidgetView]. */
class WidgetPresenter {
    private var view: WidgetView? = null

    fun attach(view: WidgetView) {
        this.view = view
    }

    /** A failed request or an answer that does not parse gives the view an empty page. */
    fun reportPage(colNum: String, rowNum: String, page: String, pageSize: String) {
        val body = JSONObject().put("wide", colNum).put("height", rowNum).put("page", page).put("pageSize", pageSize)
        NetworkClient.request("widget/list", body, object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val list = try {
                    GsonUtils.fromJson<List<WidgetInfoBean>>(
                        json?.optString(StringDecoder.decode("")), GsonUtils.getListType(WidgetInfoBean::class.java)
                    )
                } catch (e: RuntimeException) {
                    null
                }
                view?.onDataLoaded(ArrayList<WidgetBean>(list.orEmpty().map { it.toWidgetBean() }))
            }

            override fun onFailure(json: JSONObject?) {
                view?.onDataLoaded(arrayListOf())
            }
        })
    }
}
