package unnamed

/** The renderers' name for a cell of the text lock. */
typealias LockCell = LockerCell
