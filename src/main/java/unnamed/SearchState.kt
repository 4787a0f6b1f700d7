package unnamed

/** Result flags of the two search lists: -1 not reported yet, 0 empty, 1 has results. */
class SearchState {
    var first = -1
    var second = -1

    fun reset() {
        first = -1
        second = -1
    }
}
