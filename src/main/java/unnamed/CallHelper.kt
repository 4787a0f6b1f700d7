package unnamed

object CallHelper {
    /** The call of a network observer (NetworkObserver.getCall). */
    fun getCall(observer: Any): Call = Call(observer)
}
