package unnamed

/** The call that a network observer belongs to. */
class Call(observer: Any) : CallWrapper<Any>(observer)
