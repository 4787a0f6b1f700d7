package unnamed

import kotlin.PublishedApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Serializer for [Set], built on a [LinkedHashSet] that keeps element order.
 */
@PublishedApi
internal class LinkedHashSetSerializer<E>(eSerializer: KSerializer<E>) :
    AbstractCollectionSerializer<E, Set<E>, LinkedHashSet<E>>(eSerializer) {

    override val descriptor: SerialDescriptor = SetClassDescriptor(eSerializer.descriptor)

    override fun Set<E>.toBuilder(): LinkedHashSet<E> =
        this as? LinkedHashSet<E> ?: LinkedHashSet(this)

    override fun Set<E>.collectionSize(): Int = size
    override fun Set<E>.collectionIterator(): Iterator<E> = iterator()
    override fun LinkedHashSet<E>.builderSize(): Int = size
    override fun LinkedHashSet<E>.toResult(): Set<E> = this
    override fun builder(): LinkedHashSet<E> = LinkedHashSet()
    override fun LinkedHashSet<E>.insertElement(index: Int, element: E) {
        this.add(element)
    }

    override fun LinkedHashSet<E>.checkCapacity(size: Int) {
    }
}
