package unnamed

/** The result of an authorization with a third-party account. */
interface AuthCallback {
    fun onSuccess(result: Any?)
    fun onFailure(message: String)
}
