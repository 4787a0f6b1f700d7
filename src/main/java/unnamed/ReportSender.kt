package unnamed

import com.blankj.utilcode.util.GsonUtils
import org.json.JSONObject

/** Sends [ReportEvent]s to the server's event log. */
object ReportSender {
    fun send(event: ReportEvent) {
        NetworkClient2().postEvent(JSONObject(GsonUtils.toJson(event)), object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {}

            override fun onFailure(json: JSONObject?) {}
        })
    }
}
