package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

// Looks through nullable wrappers for the class captured by a contextual descriptor.
fun getCapturedKClass(capturedKClass: SerialDescriptor): ServiceType<*>? = when (capturedKClass) {
    is CapturedContextDescriptor -> capturedKClass.context
    is NullableDescriptorWrapper -> getCapturedKClass(capturedKClass.originalDescriptor())
    else -> null
}

@ExperimentalSerializationApi
fun SerializerRegistry.getPolymorphicDescriptors(descriptor: SerialDescriptor): List<SerialDescriptor> {
    val capturedClass = getCapturedKClass(descriptor) ?: return emptyList()
    return (this as SerializerRegistryImpl).polymorphicSerializers[capturedClass]?.values?.map { it.descriptor } ?: emptyList()
}

@ExperimentalSerializationApi
fun SerializerRegistry.findPolymorphicDescriptor(descriptor: SerialDescriptor): SerialDescriptor? {
    val capturedClass = getCapturedKClass(descriptor) ?: return null
    return getContextualSerializer(capturedClass)?.descriptor
}

public fun SerialDescriptor.withContext(context: ServiceType<*>): SerialDescriptor {
    return CapturedContextDescriptor(this, context)
}

@ExperimentalSerializationApi
internal fun markCapturedDescriptor(descriptor: SerialDescriptor) {
    // Intentionally does nothing.
}
