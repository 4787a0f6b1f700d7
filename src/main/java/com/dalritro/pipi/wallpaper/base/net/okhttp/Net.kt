/*
 * Holds one Retrofit instance, built from NetworkClient's base URL and client on the first
 * request, and an HTTP cache created on first use.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp

import okhttp3.Cache
import retrofit2.Retrofit
import com.blankj.utilcode.util.Utils
import unnamed.NetworkClient
import java.io.File

object Net {
    private lateinit var cache: Cache
    lateinit var retrofit: Retrofit

    fun <T> request(request: Class<T>): T {
        if (!::retrofit.isInitialized) {
            retrofit = Retrofit.Builder().baseUrl(NetworkClient.url("/")).client(NetworkClient.getClient())
                .build()
        }

        return retrofit.create(request)
    }

    fun getCache(): Cache {
        if (!::cache.isInitialized) {
            // The cache lives in "http" under the app cache directory and is capped at 10 × 1024 ×
            // 1024 = 10,485,760 bytes.
            cache = Cache(File(Utils.getApp().cacheDir, "http"), 10L * 1024 * 1024)
        }
        return cache
    }
}
