package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

interface ListNodeQueue<E> {
    fun tryAdd(node: E, prepareOp: LockFreeLinkedListNode.u60f3u7545u7545u7545u8f6c?): Symbol?

    fun peekNode(): Any

    fun removeNode(node: E)
}
