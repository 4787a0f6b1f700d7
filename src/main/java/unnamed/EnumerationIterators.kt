package unnamed

import java.util.Enumeration

internal fun <T> Enumeration<T>.asIterator(): Iterator<T> = object : Iterator<T> {
    override fun hasNext(): Boolean = hasMoreElements()
    override fun next(): T = nextElement()
}
