package unnamed

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

// Iterator states
private const val STATE_NOT_READY = 0

private const val STATE_MANY_NOT_READY = 1

private const val STATE_MANY_READY = 2

private const val STATE_READY = 3

private const val STATE_DONE = 4

private const val STATE_FAILED = 5

@SinceKotlin("1.3")
fun <T> buildIterator(@BuilderInference block: suspend SequenceYielder<T>.() -> Unit): Iterator<T> {
    val iterator = SequenceBuilderIterator<T>()
    iterator.setNextStep(block.createCoroutineUnintercepted(receiver = iterator, completion = iterator))
    return iterator
}

@SinceKotlin("1.3")
fun <T> buildSequence(@BuilderInference block: suspend SequenceYielder<T>.() -> Unit): BuilderSequence<T> = object : BuilderSequence<T>() {
    override fun iterator(): Iterator<T> = buildIterator(block)
}
