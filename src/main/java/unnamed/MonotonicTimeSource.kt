@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource
import kotlin.time.saturatingAdd
import kotlin.time.saturatingDiff

@SinceKotlin("1.3")
@ExperimentalTime
internal object MonotonicTimeSource : TimeSource {

    /**
     * Start point for [elapsedNanos], taken from [System.nanoTime] when the object is created.
     */
    private val startedNanos: Long = System.nanoTime()

    private fun elapsedNanos(): Long = System.nanoTime() - startedNanos

    override fun markNow(): TimeSource.Monotonic.ValueTimeMark = TimeSource.Monotonic.ValueTimeMark(elapsedNanos())

    fun elapsedFrom(mark: TimeSource.Monotonic.ValueTimeMark): Duration = saturatingDiff(elapsedNanos(), mark.reading)

    /**
     * Returns the mark [one] moved by the duration [another].
     */
    fun differenceBetween(one: TimeSource.Monotonic.ValueTimeMark, another: Duration): TimeSource.Monotonic.ValueTimeMark =
        TimeSource.Monotonic.ValueTimeMark(saturatingAdd(one.reading, another))

    override fun toString(): String = "TimeSource(System.nanoTime())"
}
