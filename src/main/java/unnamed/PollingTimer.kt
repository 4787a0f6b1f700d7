package unnamed

import android.os.Handler
import android.os.Looper

/** Calls [callback] on the main thread every [intervalMillis] while started. */
class PollingTimer(private val callback: TickCallback, private var intervalMillis: Long = 1000L) {
    interface TickCallback {
        fun onTick()
    }

    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            callback.onTick()
            handler.postDelayed(this, intervalMillis)
        }
    }

    /** The time between ticks from the next tick on. */
    fun setInterval(intervalMillis: Long) {
        this.intervalMillis = intervalMillis
    }

    fun start() {
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, intervalMillis)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }
}
