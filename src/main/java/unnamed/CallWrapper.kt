package unnamed

/** Wraps the party of a network call, so that an observer can hand on the call it belongs to. */
open class CallWrapper<T>(val target: T)
