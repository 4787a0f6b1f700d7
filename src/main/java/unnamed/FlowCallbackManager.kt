package unnamed

/** Holds the callback through which the app answers whether its flow is supported and enabled. */
object FlowCallbackManager {
    private var callback: FlowCallback? = null

    fun setCallback(callback: FlowCallback) {
        this.callback = callback
    }

    interface FlowCallback {
        fun isSupported(): Boolean

        fun isEnabled(): Boolean
    }
}
