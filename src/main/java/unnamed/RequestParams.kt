package unnamed

/** The parameters of one request, in the order given; a later pair with the same name replaces an earlier one. */
class RequestParams(vararg pairs: Pair<String, Any?>) : LinkedHashMap<String, Any?>() {
    init {
        pairs.forEach { put(it.first, it.second) }
    }
}
