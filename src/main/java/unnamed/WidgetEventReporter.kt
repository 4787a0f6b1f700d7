package unnamed

import org.json.JSONObject

/**
 * Widget事件上报器
 */
class WidgetEventReporter : BaseEventReporter() {

    private val eventName = StringDecoder.decode("")

    override fun getEventType(): String {
        return StringDecoder.decode("")
    }

    /**
     * 发送事件上报
     */
    private fun sendEvent(eventName: String, params: JSONObject?, callback: ReportCallback, isRetry: Boolean = false) {
        val builder = ReportBuilder()
        builder.setEventName(getEventName(eventName))
            .setParams(params ?: JSONObject())
        builder.setCallback(callback)
        report(builder, isRetry)
    }

    /**
     * 上报widget事件
     */
    fun reportEvent(params: JSONObject, callback: ReportCallback) {
        sendEvent(eventName, params, callback)
    }
}
