package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

// Runs the handler at most once, no matter how often it is invoked.
class OnceInvokeHandler(private val handler: (Throwable?) -> Unit) : JobNode() {
    private companion object {
        private val invokedUpdater: AtomicIntegerFieldUpdater<OnceInvokeHandler> =
            AtomicIntegerFieldUpdater.newUpdater(OnceInvokeHandler::class.java, "_invoked")
    }

    @Volatile
    private var _invoked = 0

    override fun invoke(cause: Throwable?) {
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler.invoke(cause)
        }
    }
}
