package unnamed

import android.app.Application

/** Sets up the SDK's network: its Volley queue and the shared OkHttp client. */
object NetworkModule {
    @JvmStatic
    fun init(application: Application) {
        RequestQueues.getRequestQueue(application)
        NetworkClient.getClient()
    }
}
