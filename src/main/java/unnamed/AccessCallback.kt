package unnamed

/** The answer of an access check: onResult tells whether access is granted, onFailed that the check failed. */
interface AccessCallback {
    fun onResult(granted: Boolean)
    fun onFailed()
}
