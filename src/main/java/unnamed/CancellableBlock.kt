package unnamed

/**
 * Once this handler wins the selection, starts [block] with the selection's completion.
 */
class CancellableBlock<R> constructor(private val continuation: SelectTarget<R>, private val block: suspend () -> R) :
    CancelHandler2() {
    override fun invoke(e: Throwable?) = run(e)
    override fun run(e: Throwable?) {
        if (continuation.trySelect()) {
            val coroutine = continuation.completion
            block.startCoroutineCancellable(coroutine)
        }
    }
}
