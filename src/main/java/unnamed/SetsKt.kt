@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/**
 * Returns a copy of this set without the first occurrence of [element].
 */
@kotlin.internal.InlineOnly
public inline fun <T> Set<T>.removeElement(element: T): Set<T> = this.withoutElement(element)

/**
 * Returns a copy of this set without the elements of the given sequence.
 */
public fun <T> Set<T>.withoutSequence(elements: ElementSequence<T>): Set<T> {
    val result = LinkedHashSet<T>(this)
    result.removeAllInSequence(elements)
    return result
}

/**
 * Returns a set with the elements of this set followed by the given elements.
 */
public fun <T> Set<T>.withIterable(elements: Iterable<T>): Set<T> {
    val knownSize = elements.knownSizeOrNull()
    val result = LinkedHashSet<T>(capacityFor(if (knownSize != null) size + knownSize else size * 2))
    result.addAll(this)
    result.addAllFromIterable(elements)
    return result
}

/**
 * Returns a copy of this set without the first occurrence of [element].
 */
public fun <T> Set<T>.withoutElement(element: T): Set<T> {
    val result = LinkedHashSet<T>(capacityFor(size))
    var removed = false
    return this.filterTo(result) { if (!removed && it == element) { removed = true; false } else true }
}

/**
 * Returns a copy of this set without the given elements.
 */
public fun <T> Set<T>.withoutIterable(elements: Iterable<T>): Set<T> {
    val other = elements.asLookupCollection(this)
    if (other.isEmpty()) {
        return this.toSet()
    }
    if (other is Set) {
        val result = LinkedHashSet<T>()
        for (item in this) {
            if (!other.contains(item)) {
                result.add(item)
            }
        }
        return result
    }
    val result = LinkedHashSet<T>(this)
    result.removeAll(other)
    return result
}

/**
 * Returns a set with the elements of this set followed by [element].
 */
@kotlin.internal.InlineOnly
public inline fun <T> Set<T>.appendElement(element: T): Set<T> = this.withElement(element)

/**
 * Returns a set with the elements of this set followed by the given array's elements.
 */
public fun <T> Set<T>.withArray(elements: Array<out T>): Set<T> {
    val result = LinkedHashSet<T>(capacityFor(size + elements.size))
    result.addAll(this)
    result.addAllFromArray(elements)
    return result
}

/**
 * Returns a copy of this set without the given array's elements.
 */
public fun <T> Set<T>.withoutArray(elements: Array<out T>): Set<T> {
    val result = LinkedHashSet<T>(this)
    result.removeAllInArray(elements)
    return result
}

/**
 * Returns a set with the elements of this set followed by the given sequence's elements.
 */
public fun <T> Set<T>.withSequence(elements: ElementSequence<T>): Set<T> {
    val result = LinkedHashSet<T>(capacityFor(size * 2))
    result.addAll(this)
    result.addAllFromSequence(elements)
    return result
}

/**
 * Returns a set with the elements of this set followed by [element].
 */
public fun <T> Set<T>.withElement(element: T): Set<T> {
    val result = LinkedHashSet<T>(capacityFor(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}
