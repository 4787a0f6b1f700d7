package unnamed

import org.json.JSONObject

/**
 * Holds the provider of the common parameters that [NetworkClient] sends with every request, as
 * URL-encoded JSON in the [HEADER] header.
 */
object RequestHeaderManager {
    const val HEADER = "Common-Params"

    private var provider: HeaderProvider? = null

    interface HeaderProvider {
        fun getHeaders(): JSONObject?
    }

    @JvmStatic
    fun setHeaderProvider(headerProvider: HeaderProvider?) {
        provider = headerProvider
    }

    @JvmStatic
    fun getHeaders(): JSONObject? = provider?.getHeaders()
}
