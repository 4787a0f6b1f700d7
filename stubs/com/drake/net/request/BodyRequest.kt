// Stand-in for drake Net (com.drake.net), which no registry serves: a request with a body; its parameters
// go out as one JSON object.
package com.drake.net.request

import org.json.JSONObject

open class BodyRequest(val path: String) {
    val params = LinkedHashMap<String, Any?>()

    fun setParams(params: Map<String, Any?>) {
        this.params.putAll(params)
    }

    fun body(): String = JSONObject(params as Map<*, *>).toString()
}
