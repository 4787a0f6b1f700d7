// Stand-in for drake Net (com.drake.net), which no registry serves: Post sends its BodyRequest on the IO
// dispatcher and gives the answer, converted to M, as a Deferred; an HTTP error fails it.
package com.drake.net

import com.drake.net.request.BodyRequest
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

inline fun <reified M> CoroutineScope.Post(
    path: String,
    tag: Any? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> {
    val type = object : TypeToken<M>() {}.type
    return async(dispatcher) {
        @Suppress("UNCHECKED_CAST")
        post(path, tag, type, block) as M
    }
}

fun post(path: String, tag: Any?, type: Type, block: (BodyRequest.() -> Unit)?): Any? {
    val request = BodyRequest(path).apply { block?.invoke(this) }
    val httpRequest = Request.Builder().url(NetConfig.url(path)).tag(tag)
        .post(request.body().toRequestBody("application/json; charset=utf-8".toMediaType())).build()
    NetConfig.client.newCall(httpRequest).execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${httpRequest.url}")
        return NetConfig.converter(response.body?.string().orEmpty(), type)
    }
}
