package unnamed

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlin.time.toDuration

/**
 * Time source whose current value comes from [read], counted in the given [unit].
 * Each time mark keeps the reading taken when it was made.
 */
@SinceKotlin("1.3")
@ExperimentalTime
abstract class AbstractDoubleTimeSource(val unit: DurationUnit) : TimeSource {
    abstract fun read(): Double

    override fun markNow(): TimeMark {
        return DoubleTimeMark(read(), this, Duration.ZERO)
    }

    private class DoubleTimeMark(private val startReading: Double,
                                 private val timeSource: AbstractDoubleTimeSource,
                                        private val offset: Duration) : TimeMark {
        override fun elapsedNow(): Duration =
            (timeSource.read() - startReading).toDuration(timeSource.unit) - offset

        override fun plus(duration: Duration): TimeMark {
            return DoubleTimeMark(startReading, timeSource,
                offset + duration)
        }
    }
}
