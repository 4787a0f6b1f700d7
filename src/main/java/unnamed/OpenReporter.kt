package unnamed

import com.blankj.utilcode.util.GsonUtils
import org.json.JSONObject

/** Sends [OpenRecord]s to the server's event log. */
object OpenReporter {
    fun report(record: OpenRecord) {
        NetworkClient2().postEvent(JSONObject(GsonUtils.toJson(record)), object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {}

            override fun onFailure(json: JSONObject?) {}
        })
    }
}
