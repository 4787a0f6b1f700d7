package unnamed

import android.util.Log

/** Logs an exception that was caught and handled, with the operation it broke off. */
object CrashLogger {
    @JvmStatic
    fun error(tag: String?, throwable: Throwable, operation: String) {
        Log.e(tag ?: "CrashLogger", operation, throwable)
    }
}
