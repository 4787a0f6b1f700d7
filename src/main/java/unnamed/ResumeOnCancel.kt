package unnamed

import kotlin.coroutines.Continuation

class ResumeOnCancel(private val continuation: Continuation<kotlin.Unit>) : CancelHandler() {
    override fun invoke(cause: Throwable?) = onCancellation(cause)

    override fun onCancellation(cause: Throwable?) = continuation.resumeWith(Result.success(Unit))
}
