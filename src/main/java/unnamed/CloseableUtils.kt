@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.PublishedApi
import kotlin.SinceKotlin
import kotlin.internal.InlineOnly

@SinceKotlin("1.2")
@InlineOnly
public inline fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
    var exception: Throwable? = null
    try {
        return block.invoke(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        closeWith(exception)
    }
}

/** Closes a value with a given [cause]. */
@PublishedApi
@SinceKotlin("1.2")
internal fun AutoCloseable?.closeWith(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
