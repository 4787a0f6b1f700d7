package unnamed

object QueueSentinels {
    private val noopA: Symbol

    private val noopB: Symbol
    private const val maxMillis = 9223372036854L
    private const val nanosPerMilli = 1000000L
    private const val maxNanos = Long.MAX_VALUE / 2
    private const val stateZero = 0
    private const val stateOne = 1
    private const val stateTwo = 2

    @JvmStatic
    fun closedEmpty(): Symbol {
        return noopB
    }

    @JvmStatic
    fun nanosToMillis(nanos: Long): Long {
        return nanos / 1000000L
    }

    @JvmStatic
    fun removedTask(): Symbol {
        return noopA
    }

    // Non-positive values map to 0; values that would overflow saturate at Long.MAX_VALUE.
    @JvmStatic
    fun millisToNanos(millis: Long): Long {
        return if (millis > 0L) if (millis >= 9223372036854L) Long.MAX_VALUE else millis * 1000000L else 0L
    }

    init {
        noopA = Symbol("REMOVED_TASK")
        noopB = Symbol("CLOSED_EMPTY")
    }
}
