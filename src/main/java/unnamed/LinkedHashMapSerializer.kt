package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

@PublishedApi
internal class LinkedHashMapSerializer<K, V>(
    kSerializer: KSerializer<K>,
    vSerializer: KSerializer<V>
) : MapCollectionSerializer<K, V, Map<K, V>,
    java.util.LinkedHashMap<K, V>>(kSerializer, vSerializer) {

    override val descriptor: SerialDescriptor = LinkedHashMapDescriptor(kSerializer.descriptor, vSerializer.descriptor)
    override fun Map<K, V>.asLinkedMap(): java.util.LinkedHashMap<K, V> =
        this as? java.util.LinkedHashMap<K, V> ?: LinkedHashMap(this)
    override fun newBuilder(): java.util.LinkedHashMap<K, V> = java.util.LinkedHashMap()
    override fun Map<K, V>.entryIterator(): Iterator<Map.Entry<K, V>> = this.iterator()
    override fun Map<K, V>.mapSize(): Int = this.size
    override fun java.util.LinkedHashMap<K, V>.insertEntry(index: Int, key: K, value: V) {
        put(key, value)
    }
    override fun java.util.LinkedHashMap<K, V>.builderSize(): Int = size
    override fun java.util.LinkedHashMap<K, V>.checkCapacity(size: Int) {
        // A LinkedHashMap grows on demand, so nothing is reserved here.
    }
    override fun java.util.LinkedHashMap<K, V>.build(): Map<K, V> = this
}
