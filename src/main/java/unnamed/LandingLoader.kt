package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import org.json.JSONObject

/** Loads the landing wallpaper that the maker builds on (its element groups) from the backend. */
object LandingLoader {
    fun load(contract: LandingContract) {
        NetworkClient.request("make/landing", null, object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val bean = json?.optString(StringDecoder.decode("SVBEUw=="))
                    ?.let { runCatching { GsonUtils.fromJson(it, LandingBean::class.java) }.getOrNull() }
                if (bean == null || bean.elementGroup.isEmpty()) contract.onError(-1) else contract.onLandingLoaded(bean)
            }

            override fun onFailure(json: JSONObject?) {
                contract.onError(json?.optInt("code", -1) ?: -1)
            }
        })
    }
}
