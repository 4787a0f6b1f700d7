package unnamed

/** Makes the name-value pairs of [RequestParams]. */
object PairFactory {
    fun <A, B> pairOf(first: A, second: B): Pair<A, B> = Pair(first, second)
}
