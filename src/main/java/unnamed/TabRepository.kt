package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.detail.model.SetSuccessRecommendTabBean
import org.json.JSONObject

/** Fetches the tabs of the set-success recommendations for one kind of set item (its option type). */
class TabRepository {
    /** Hands on the tabs of [optionType], or null when they can't be had. */
    fun fetchTabs(optionType: String, callback: (List<SetSuccessRecommendTabBean>?) -> Unit) {
        val body = JSONObject().put("optionType", optionType).put("page", 1)
        NetworkClient.request("setSuccessTab/list", body, object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val data = json?.optString(StringDecoder.decode(""))
                callback(if (data.isNullOrEmpty()) null
                else GsonUtils.fromJson<List<SetSuccessRecommendTabBean>>(data, GsonUtils.getListType(SetSuccessRecommendTabBean::class.java)))
            }

            override fun onFailure(json: JSONObject?) = callback(null)
        })
    }
}
