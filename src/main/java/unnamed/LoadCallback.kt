package unnamed

/**
 * The end of a load: onSuccess with the count loaded or onFailure with a code (landing generation),
 * or onResult with success and a message (the splash ad config).
 */
interface LoadCallback {
    fun onSuccess(amount: Int) {}

    fun onFailure(error: Int) {}

    fun onResult(success: Boolean, message: String?) {}
}
