package com.pipi.wallpaper.networkv2

import android.content.Context

/**
 * Network settings of the app: the base URL that every request of [unnamed.NetworkClient] goes to.
 * The system property `app.baseUrl` sets it (the start command and the tests point it at the local
 * backend); without it the base URL stays empty and requests fail.
 */
object NetConfigHelper {
    const val BASE_URL_PROPERTY = "app.baseUrl"

    @JvmStatic
    var baseUrl: String = System.getProperty(BASE_URL_PROPERTY, "")

    @JvmStatic
    fun init(context: Context) {
        baseUrl = System.getProperty(BASE_URL_PROPERTY, baseUrl)
    }
}
