package unnamed

/** Result of a sign-in. */
interface LoginCallback {
    fun onSuccess(result: Any?)
    fun onFailed()
}
