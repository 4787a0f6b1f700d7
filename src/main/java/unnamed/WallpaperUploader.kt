package unnamed

import android.os.Handler
import android.os.Looper
import com.dalritro.pipi.wallpaper.make.MakeWallpaperParameters
import java.io.IOException

/**
 * Saves the media that a make page made into the page's folder ([sourceDir], of media type [mediaType]):
 * the picked file is copied off the main thread, then the page hears [ActivityCallback.onSaveStart]
 * (it sets the wallpaper) and, when saving failed or the page could not go on, [ActivityCallback.showSaveSuccess].
 */
class WallpaperUploader(val mediaType: Int, val sourceDir: String, private val callback: ActivityCallback) {

    fun save(destinationPath: String, parameters: MakeWallpaperParameters?) {
        Thread {
            val saved = BitmapLoader.copyToFile(parameters?.path, destinationPath)
            Handler(Looper.getMainLooper()).post {
                try {
                    if (saved) callback.onSaveStart() else callback.showSaveSuccess()
                } catch (e: IOException) {
                    callback.showSaveSuccess()
                }
            }
        }.start()
    }
}
