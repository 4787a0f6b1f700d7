package unnamed

import kotlin.ExperimentalStdlibApi
import kotlin.SinceKotlin
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

/**
 * Convenience base class to define statically typed keys for context elements.
 * This class is a key itself.
 *
 * @param baseKey a key for the element; its topmost key is used when checking sub-keys.
 * @param safeCast a safe cast to the element type.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
@ExperimentalStdlibApi
@SinceKotlin("1.3")
public abstract class AbstractContextKey<B : Element, E : B> constructor(
    baseKey: Key<B>,
    private val safeCast: (element: Element) -> E?
): Key<E> {
    private val topmostKey: Key<*> = if (baseKey is AbstractContextKey<*, *>) baseKey.topmostKey else baseKey

    public fun isSubKey(key: Key<*>): Boolean = key === this || topmostKey === key

    public fun tryCast(element: Element): E? = safeCast(element)
}
