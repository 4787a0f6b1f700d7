package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.json.JSONObject

object AnalyticsEventTracker {

    /**
     * 构建埋点事件的 JSON 对象。
     *
     * 为空字符串的参数以及为 -1 的 count、duration 不写入 JSON。
     *
     * @return 构建好的 JSONObject
     */
    fun buildJson(
        event_name: String? = "",
        category: String? = "",
        action: String? = "",
        label: String? = "",
        screen: String? = "",
        source: String? = "",
        count: Int = -1,
        type: String? = "",
        extra1: String? = "",
        extra2: String? = "",
        extra3: String? = "",
        duration: Long = -1L,
        message: String? = "",
    ): JSONObject {
        // 创建 JSONObject 实例
        val rtn = JSONObject()
        // 如果事件名称不为空，添加到 JSON 中
        if (!event_name.isNullOrEmpty()) {
            rtn.put(StringDecoder.decode(""), event_name)
        }
        // 如果分类不为空，添加到 JSON 中
        if (!category.isNullOrEmpty()) {
            rtn.put(StringDecoder.decode(""), category)
        }
        // 如果行为不为空，添加到 JSON 中
        if (!action.isNullOrEmpty()) {
            rtn.put(StringDecoder.decode(""), action)
        }
        // 如果标签不为空，添加到 JSON 中
        if (!label.isNullOrEmpty()) {
            rtn.put(StringDecoder.decode(""), label)
        }
        // 如果页面名称不为空，添加到 JSON 中
        if (!screen.isNullOrEmpty()) {
            rtn.put(StringDecoder.decode(""), screen)
        }
        // 如果来源不为空，添加到 JSON 中
        if (!source.isNullOrEmpty()) {
            rtn.put(StringDecoder.decode(""), source)
        }
        // 如果 count 不为 -1，添加到 JSON 中
        if (count != -1) {
            rtn.put(StringDecoder.decode(""), count)
        }
        // 如果类型不为空，添加到 JSON 中
        if (!type.isNullOrEmpty()) {
            rtn.put(StringDecoder.decode(""), type)
        }
        // 如果 extra1 不为空，添加到 JSON 中
        if (!extra1.isNullOrEmpty()) {
            rtn.put(StringDecoder.decode(""), extra1)
        }
        // 如果 extra2 不为空，添加到 JSON 中
        if (!extra2.isNullOrEmpty()) {
            rtn.put(StringDecoder.decode(""), extra2)
        }
        // 如果 extra3 不为空，添加到 JSON 中
        if (!extra3.isNullOrEmpty()) {
            rtn.put(StringDecoder.decode(""), extra3)
        }
        // 如果 duration 不为 -1，添加到 JSON 中
        if (duration != -1L) {
            rtn.put(StringDecoder.decode(""), duration)
        }
        // 如果描述信息不为空，添加到 JSON 中
        if (!message.isNullOrEmpty()) {
            rtn.put(StringDecoder.decode(""), message)
        }
        // 返回构建好的 JSON 对象
        return rtn
    }

    /**
     * 根据事件名称跟踪 JSON 数据
     */
    fun trackEvent(event_name: String, obj: JSONObject) {
        // 输出日志
        Tag.logDefaultTag(
            StringDecoder.decode("") + event_name + StringDecoder.decode("") + obj, StringDecoder.decode("")
        )
        // 追踪事件
        SensorsDataAPI.sharedInstance().track(event_name, obj)
    }
}
