package unnamed

/** Result of a purchase started from a VIP dialog. */
interface PayResultListener {
    fun onSuccess(paySuccessBean: Any?)
    fun onFailed()
}
