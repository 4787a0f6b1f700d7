package unnamed

/** A callback that hands on one value of type [T]. */
fun interface Callback<T> {
    fun invoke(value: T)
}

/** The value of a [Callback] that tells only that something happened. */
object Signal

/** Calls a [Callback] that carries no value. */
fun Callback<Signal>.invoke() = invoke(Signal)
