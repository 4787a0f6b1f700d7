package unnamed

/** Answer to an A/B config request: the value of the asked code, empty when the code is unknown. */
interface AbConfigCallback {
    fun onResult(code: Int, value: String?) {}

    fun onError(code: Int, message: String?) {}
}
