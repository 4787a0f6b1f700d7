package unnamed

/** Hands back the result of a request that succeeded. */
interface StringCallback<T> {
    fun onSuccess(info: T)
}
