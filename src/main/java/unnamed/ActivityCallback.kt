package unnamed

import java.io.IOException

/** What a make page hears from its [WallpaperUploader]: the file is saved and the wallpaper can be set, or saving ended. */
interface ActivityCallback {
    @Throws(IOException::class)
    fun onSaveStart()

    fun showSaveSuccess()
}
