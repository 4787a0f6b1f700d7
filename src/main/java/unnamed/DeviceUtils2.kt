package unnamed

import android.os.Build

/** Device capabilities: the system dark theme came with Android 10. */
object DeviceUtils2 {
    fun isDarkModeSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
