package unnamed

import com.blankj.utilcode.util.GsonUtils
import org.json.JSONObject

/** Sends [ExecRecord]s to the server's event log. */
object ExecReporter {
    fun report(record: ExecRecord) {
        NetworkClient2().postEvent(JSONObject(GsonUtils.toJson(record)), object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {}

            override fun onFailure(json: JSONObject?) {}
        })
    }
}
