package unnamed

import org.json.JSONObject

/** Adds the app's common request parameters (those of [RequestHeaderManager]) to a parameter object. */
object RequestParamsHelper {
    @JvmStatic
    fun append(params: JSONObject) {
        val common = RequestHeaderManager.getHeaders() ?: return
        for (key in common.keys()) params.put(key, common.get(key))
    }
}
