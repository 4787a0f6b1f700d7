package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

fun CoroutineScope.cancel(cause: CancellationException? = null) {
    val job = coroutineContext[Job] ?: error("Scope cannot be cancelled because it does not have a job: $this")
    job.cancel(cause)
}

@Suppress("NOTHING_TO_INLINE")
suspend inline fun currentCoroutineContext(): CoroutineContext = coroutineContext

operator fun CoroutineScope.plus(context: CoroutineContext): CoroutineScope =
    ContextScope(coroutineContext + context)

fun CoroutineScope.checkActive(): Unit = coroutineContext.checkContextActive()

fun CoroutineScope.cancel(message: String, cause: Throwable? = null): Unit = cancel(createCancellationException(message, cause))

/**
 * Runs [block] in a new scoped coroutine built on the caller's continuation.
 */
public suspend fun <R> coroutineScope(
    block: suspend CoroutineScope.() -> R
): R {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutine = ScopedCoroutine(uCont.context, uCont)
        coroutine.startUndispatchedOrReturn(coroutine, block)
    }
}

// Adds a new Job when the context has none.
fun CoroutineScope(context: CoroutineContext): CoroutineScope =
    ContextScope(if (context[Job] != null) context else context + Job())

/**
 * Creates a scope with a [SupervisorJob] on [Dispatchers.Main].
 */
@Suppress("FunctionName")
public fun MainScope(): CoroutineScope = ContextScope(SupervisorJob() + Dispatchers.Main)

fun CoroutineScope.isActive(): Boolean = coroutineContext[Job]?.isActive ?: true
