package unnamed

/**
 * Cancellation handler for a semaphore acquisition.
 */
internal class SemaphoreCancelHandler(
    private val semaphore: Semaphore,
    private val index: Int
) : CancelHandler() {
    override fun onCancel(cause: Throwable?) {
        semaphore.cancel(index)
    }

    override fun toString() = "CancelSemaphoreAcquisitionHandler[$semaphore, $index]"
}
