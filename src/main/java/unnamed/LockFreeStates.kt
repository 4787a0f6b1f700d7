package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal object LockFreeStates {
    const val UNDECIDED = 0
    const val SUCCESS = 1
    const val FAILURE = 2

    private val CONDITION_FALSE: Any = Symbol("CONDITION_FALSE")
    private val LIST_EMPTY: Any = Symbol("LIST_EMPTY")
    fun conditionFalse(): Any = CONDITION_FALSE
    fun listEmpty(): Any = LIST_EMPTY

    // A NodeHolder yields its node if it has one; anything else must be a node itself
    @PublishedApi
    internal fun asNode(op: Any): LockFreeLinkedListNode =
        (op as? NodeHolder)?.node ?: op as LockFreeLinkedListNode

    @PublishedApi
    internal fun initPublished() {}

    @PublishedApi
    internal fun resetPublished() {}

    @PublishedApi
    internal fun touchPublished() {}

    @PublishedApi
    internal fun flushPublished() {}

    @PublishedApi
    internal fun closePublished() {}
}
