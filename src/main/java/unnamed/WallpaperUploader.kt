package unnamed

import android.os.Handler
import android.os.Looper
import com.dalritro.pipi.wallpaper.make.MakeWallpaperParameters
import java.io.IOException
import org.json.JSONObject

/**
 * Saves the media that a make page made into the page's folder ([sourceDir], of media type [mediaType]):
 * the picked file is copied off the main thread and the made item is sent to the backend's make
 * history (`make/upload`, read back by `make/history` under [mediaType]); then the page hears
 * [ActivityCallback.onSaveStart] (it sets the wallpaper) and, when saving failed or the page could not
 * go on, [ActivityCallback.showSaveSuccess].
 */
class WallpaperUploader(val mediaType: Int, val sourceDir: String, private val callback: ActivityCallback) {

    fun save(destinationPath: String, parameters: MakeWallpaperParameters?) {
        Thread {
            val saved = BitmapLoader.copyToFile(parameters?.path, destinationPath)
            Handler(Looper.getMainLooper()).post {
                if (saved) upload(destinationPath, parameters)
                try {
                    if (saved) callback.onSaveStart() else callback.showSaveSuccess()
                } catch (e: IOException) {
                    callback.showSaveSuccess()
                }
            }
        }.start()
    }

    private fun upload(path: String, parameters: MakeWallpaperParameters?) {
        val item = JSONObject().put("type", mediaType).put("path", path).put("name", parameters?.name)
            .put("mimeType", parameters?.mimeType).put("size", parameters?.size)
        NetworkClient.request("make/upload", item, object : NetworkClient.JsonCallback {
            override fun onSuccess(json: JSONObject?) {}

            override fun onFailure(json: JSONObject?) {}
        })
    }
}
