package unnamed

/** Hears how an action ended: with its result, or failed. */
interface CommonCallback {
    fun onSuccess(data: Any?)

    fun onFailed()
}
