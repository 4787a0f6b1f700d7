package unnamed

/**
 * Hands one result back to the caller. A callback for a wider type also serves a narrower one, so a
 * `ResultCallback<Any?>` may be passed where a `ResultCallback<Int>` is asked for.
 */
fun interface ResultCallback<in T> {
    fun call(result: T)
}
