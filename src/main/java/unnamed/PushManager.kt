package unnamed

import android.content.Context
import android.text.TextUtils
import cn.jiguang.api.JCoreInterface
import cn.jpush.android.api.JPushInterface
import com.dalritro.pipi.wallpaper.base.constants.Tag
import org.json.JSONObject

object PushManager {

    fun addTag(context: Context, tag: String) {
        val tags =
            mutableSetOf(tag)
        JPushInterface.addTags(context, 1, tags)
    }

    fun init(context: Context) {
        JPushInterface.setLbsEnable(context, false)
        JCoreInterface.setImLBSEnable(context, false)
        JPushInterface.setDebugMode(AppContextHolder.isDebug())
        JPushInterface.init(context.applicationContext)
        val registrationId = JPushInterface.getRegistrationID(context)
        val hasUpload = PrefsHolder.preferences().getBoolean(StringDecoder.encodedString01(""), false)
        Tag.log(StringDecoder.encodedString01("") + registrationId)
        JPushInterface.setBadgeNumber(context.applicationContext, 0);

        if (!TextUtils.isEmpty(registrationId) && !hasUpload) {
            uploadEvent(registrationId)
        }
    }

    fun queryTags(context: Context, callback: (set: Set<String>) -> Unit) {
        val registrationID = JPushInterface.getRegistrationID(context)

        if (TextUtils.isEmpty(registrationID)) {
            return
        }
        NetworkClient2().fetchTags(object :NetworkClient.JsonCallback{
            override fun onSuccess(jo: JSONObject?) {
                Tag.log(StringDecoder.encodedString01(""))
                val tagSet = mutableSetOf<String>()
                callback.invoke(tagSet)
            }

            override fun onFailure(jo: JSONObject?) {
            }

        })

    }

    fun setTags(context: Context, tags: Set<String>) {
        JPushInterface.addTags(context, 1, tags)
    }

    fun uploadEvent(event: String, detail: String = "") {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.encodedString01(""), event)
        jsonObject.put(StringDecoder.encodedString01(""), detail)
        NetworkClient2().postEvent(jsonObject, object : NetworkClient.JsonCallback {
            override fun onSuccess(mapResult: JSONObject?) {
                Tag.log(StringDecoder.encodedString01(""))
                PrefsHolder.preferences().put(StringDecoder.encodedString01(""), true)
            }

            override fun onFailure(mapResult: JSONObject?) {
            }
        })
    }
}
