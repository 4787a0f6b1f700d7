package unnamed

import android.content.Context

/** Starts the outside SDKs at launch: the push service. */
object SdkInitializer {
    fun init(context: Context) {
        PushManager.init(context)
    }
}
