package unnamed

import android.content.Context
import java.io.File

/** Where made wallpapers are written: under the app's own files folder, one subfolder per kind. */
object FileManager {
    private var root: File? = null

    fun init(context: Context) {
        root = context.getExternalFilesDir(null) ?: context.filesDir
    }

    /** The path of [name] in the [dir] subfolder, which is made if missing. */
    fun buildFilePath(dir: String, context: Context, name: String): String {
        val folder = File(root ?: context.getExternalFilesDir(null) ?: context.filesDir, dir)
        folder.mkdirs()
        return File(folder, name).absolutePath
    }
}
