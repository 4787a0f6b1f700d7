package unnamed

/**
 * Map that also offers a direct value lookup by key and a plain [Map] view.
 */
internal interface MutableMapAccess<Key, Value>: Map<Key, Value> {
    fun valueFor(key: Key): Value
    fun toReadOnlyMap(): Map<Key, Value>

}
