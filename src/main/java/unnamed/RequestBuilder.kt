package unnamed

import okhttp3.Request

/** Builds GET requests tagged with the given tag. */
class RequestBuilder(private val tag: String) {
    fun build(url: String): Request = Request.Builder().url(url).tag(tag).build()
}
