// Stand-in for drake Net (com.drake.net), which no registry serves: where requests go and how an answer
// becomes the asked type. Requests go through the app's OkHttp client to the app's base URL (NetworkClient,
// whose setting points at the backend); the answer's payload, which stands in its envelope under the key
// that the app's NetworkClient callers read it by, is read with Gson unless a converter is set.
package com.drake.net

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.lang.reflect.Type
import okhttp3.OkHttpClient
import unnamed.NetworkClient
import unnamed.StringDecoder

object NetConfig {
    var okHttpClient: OkHttpClient? = null
    var converter: (body: String, type: Type) -> Any? = { body, type ->
        Gson().fromJson<Any?>(JsonParser.parseString(body).asJsonObject.get(StringDecoder.decode("SVBEUw==")), type)
    }

    val client: OkHttpClient get() = okHttpClient ?: NetworkClient.getClient()

    fun url(path: String): String = if (path.startsWith("http")) path else NetworkClient.url(path)
}
