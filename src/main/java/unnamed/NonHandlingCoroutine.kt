package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class NonHandlingCoroutine<in T>(
    context: CoroutineContext,
    continuation: Continuation<T>
) : DelegatingCoroutine<T>(context, continuation) {
    override fun handlesException(e: Throwable) = false
}
