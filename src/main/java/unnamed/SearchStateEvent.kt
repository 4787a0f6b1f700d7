package unnamed

/** A search result list reports whether it found anything: [type] 0 is the first list, 1 the second. */
class SearchStateEvent(val type: Int, val isActive: Boolean)
