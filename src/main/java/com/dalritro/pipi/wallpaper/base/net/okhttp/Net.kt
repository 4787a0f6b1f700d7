package com.dalritro.pipi.wallpaper.base.net.okhttp

import unnamed.Cache
import unnamed.CacheImpl
import unnamed.Request
import unnamed.Retrofit

object Net {
    private lateinit var cache: Cache
    lateinit var retrofit: Retrofit

    fun <T> request(request: Request<T>): T {
        // Retrofit is built lazily on the first request; this check is not synchronized across
        // threads.
        if (!::retrofit.isInitialized) {
            retrofit = Retrofit.build {
            }
        }

        return retrofit.create(request)
    }

    fun getCache(): Cache {
        if (!::cache.isInitialized) {
            cache = CacheImpl()
        }
        return cache
    }
}
