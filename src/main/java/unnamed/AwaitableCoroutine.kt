package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine whose result can be awaited or used as a select clause.
 */
public open class AwaitableCoroutine<T>(

    parentContext: CoroutineContext,
    active: Boolean
) : AbstractCoroutine<T>(
    parentContext, true, active
), Deferred<T>,
    SelectClause1<T> {
    @Suppress("UNCHECKED_CAST")
    public override fun getCompletedValue(): T = completedInternal as T

    public override fun <Argument> registerSelect(
        select: SelectInstance<Argument>,
        block: suspend (T) -> Argument
    ): Unit {
        this.registerSelectInternal(select, block)
    }

    public override fun asSelect(): SelectClause1<T> {
        return this
    }

    public override suspend fun awaitSuspend(): T {
        return this.awaitInternal()
    }
}
