package unnamed

import android.content.Context
import android.content.pm.PackageManager

/** The channel written into the app's manifest, for when the SDK settings name none. */
object DeviceKeyProvider {
    @JvmStatic
    fun getFallbackId(context: Context): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(StringDecoder.decode(""))
}
