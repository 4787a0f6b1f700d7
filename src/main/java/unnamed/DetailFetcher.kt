package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperBean
import org.json.JSONObject

/**
 * Fetches the whole record of a touch wallpaper from the backend: the callback gets the record, or
 * on failure the bean it started from.
 */
class DetailFetcher(
    private val bean: TouchWallpaperBean,
    private val callback: PayCallback<TouchWallpaperBean, TouchWallpaperBean>
) {
    fun request() {
        NetworkClient.request("touchWallpaper/detail", JSONObject().put("id", bean.id), object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {
                val detail = json?.optString(StringDecoder.decode(""))
                    ?.let { GsonUtils.fromJson(it, TouchWallpaperBean::class.java) }
                if (detail != null) callback.onSuccess(detail) else callback.onFailure(bean)
            }

            override fun onFailure(json: JSONObject?) {
                callback.onFailure(bean)
            }
        })
    }
}
