package unnamed

import android.content.Context
import android.os.StatFs

/** Size of the app's external storage; 0 where the device has none mounted. */
object StoragePaths {
    fun totalBytes(context: Context): Long = statFs(context)?.totalBytes ?: 0L

    fun availableBytes(context: Context): Long = statFs(context)?.availableBytes ?: 0L

    private fun statFs(context: Context): StatFs? {
        val dir = context.getExternalFilesDir(null) ?: return null
        return try {
            StatFs(dir.path)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
