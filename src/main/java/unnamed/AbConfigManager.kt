/*
 * Serves string values keyed by integer code from a grouping config fetched over the network. A
 * three-state flag governs requestConfig: DEFAULT starts a fetch, LOADING queues the caller, and
 * LOADED answers at once from the cache. Whether the fetch succeeds or fails, the state becomes
 * LOADED and drainPending answers every queued request, so callers see one path whatever the
 * outcome.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.base.ab.LoadState
import com.dalritro.pipi.wallpaper.base.ab.bean.ListGroupingConfigInfo
import org.json.JSONObject

object AbConfigManager {

    val TAG: String = AbConfigManager::class.java.simpleName
    private var loadState = LoadState.DEFAULT
    /**
     * Filled from each successful response; entries are added or replaced by code and never
     * removed, so after a reload, codes missing from the newer response keep their old values.
     */
    private val configs = HashMap<Int, ListGroupingConfigInfo>()
    private val pendingRequests = ArrayList<PendingRequest>()

    fun getAbValue(code: Int): String? {
        val abConfigInfo = configs[code]
        // A missing code yields an empty string rather than null, for example before any load or
        // after a failed one.
        return if (abConfigInfo == null) "" else abConfigInfo.abValue
    }

    fun reload() {
        // Resetting to DEFAULT makes requestConfig send a new request even when one is already in
        // flight or data is loaded.
        loadState = LoadState.DEFAULT
        requestConfig(0, null)
    }

    fun load(callback: AbConfigCallback?) {
        loadState = LoadState.DEFAULT
        requestConfig(0, callback)
    }

    /**
     * 获取数据，如果数据未加载的话，会请求网络
     */
    fun requestConfig(code: Int, callback: AbConfigCallback?) {
        if (loadState == LoadState.LOADING) {
            if (callback != null) {
                pendingRequests.add(PendingRequest(code, callback))
            }
            return
        }
        if (loadState == LoadState.DEFAULT) {
            if (callback != null) {
                pendingRequests.add(PendingRequest(code, callback))
            }
            NetworkClient2()
                .requestGroupingConfig(object : NetworkClient.JsonCallback {
                    override fun onFailure(errorResponse: JSONObject?) {
                        loadState = LoadState.LOADED
                        drainPending()
                    }

                    override fun onSuccess(response: JSONObject?) {
                        loadState = LoadState.LOADED
                        var list: ArrayList<ListGroupingConfigInfo>? = null
                        if (response != null) {
                            val dataArrayString = response.optString(
                                StringDecoder.encodedString01("SVBEUw==")
                            )
                            val parsed: ArrayList<ListGroupingConfigInfo>? = GsonUtils.fromJson(
                                dataArrayString,
                                GsonUtils.getListType(ListGroupingConfigInfo::class.java)
                            )
                            list = parsed
                        }
                        // A null parse result leaves the cache unchanged, and pending callers are
                        // still answered.
                        list?.let {
                            for (item in it) {
                                configs[item.code] = item
                            }
                        }
                        drainPending()
                    }
                })
            loadState = LoadState.LOADING
            return
        }
        if (loadState == LoadState.LOADED && callback != null) {
            callback.onResult(code, getAbValue(code))
        }
    }

    private fun drainPending() {
        for (pending in pendingRequests) {
            if (pending.callback != null) {
                pending.callback!!.onResult(pending.code, getAbValue(pending.code))
            }
        }
        // Clearing only after the loop means each queued request is answered once.
        pendingRequests.clear()
    }

    class PendingRequest(var code: Int, var callback: AbConfigCallback)
}
