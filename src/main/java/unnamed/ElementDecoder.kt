package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.modules.SerializersModule

// Decoder used to decode a particular @Serializable class's properties element by element.
interface ElementDecoder {
    val serializersModule: SerializersModule
    // Hint about the number of elements in the structure described by [descriptor]
    fun decodeCollectionSize(descriptor: SerialDescriptor): Int

    // Hint that structure of type (described by [descriptor]) has been fully read.
    fun endStructure(descriptor: SerialDescriptor)

    // Hint that the order of serialized fields in the stream is aligned with the current [descriptor]'s.
    @ExperimentalSerializationApi
    fun decodeSequentially(): Boolean {
        return false
    }

    // Returns index of the next element in [descriptor]
    fun decodeElementIndex(descriptor: SerialDescriptor): Int{
        return -1
    }

    fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean

    fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte
    fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short
    fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char
    fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int
    fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long
    fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float
    fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double
    fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String

    @ExperimentalSerializationApi
    fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder

    fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T? = null
    ): T

    @ExperimentalSerializationApi
    fun <T> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T? = null
    ): T?

    companion object {
        const val DECODE_DONE = -1
        const val UNKNOWN_NAME = -3
    }
}
