package unnamed

import org.json.JSONObject

class JsonEventSender : BaseEventReporter() {

    private val eventname = StringDecoder.decode(
         ""
 )

 override fun getEventName(): String {
     return StringDecoder.decode("")
 }


     fun postEvent(
     data: JSONObject,
     callback: NetworkClient.JsonCallback
 ) {
     sendEvent(eventname, data, callback)
 }


 /**
  * 基础事件发送方法
  * @param eventName 事件名称
  * @param params 附加参数
  * @param isAggregated 是否聚合上报
  */
 private fun sendEvent(eventName: String, params: JSONObject?, callback: NetworkClient.JsonCallback, isAggregated: Boolean = true) {
     val formattedEventName = this.buildEventName(eventName)
     val builder = NetworkClient.ReportBuilder()
     builder.setEventName(formattedEventName)
         .setParams(params ?: JSONObject())
     builder.setCallback(callback)
     this.sendReport(builder, isAggregated)
 }

}
