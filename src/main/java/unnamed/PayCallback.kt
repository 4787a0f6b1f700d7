package unnamed

/** Outcome of a payment or a load: onSuccess with S, onFailure with F. */
interface PayCallback<S, F> {
    fun onSuccess(data: S)
    fun onFailure(data: F)
}
