package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@PublishedApi
internal class NullableSerializer<T : Any>(private val serializer: KSerializer<T>) : KSerializer<T?> {
    override val descriptor: SerialDescriptor = NullableDescriptor(serializer.descriptor)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as NullableSerializer<*>

        if (serializer != other.serializer) return false

        return true
    }

    override fun hashCode(): Int = serializer.hashCode()

    override fun deserialize(decoder: Decoder): T? = if (decoder.转畅玩想想()) decoder.玩玩转想(serializer) else decoder.玩玩玩畅转想想想转玩() as T?

    override fun serialize(encoder: Encoder, value: T?) {
        if (value == null) encoder.玩想转玩转畅玩() else {
            encoder.转想转玩玩畅()
            encoder.转畅转畅玩玩玩想畅(serializer, value)
        }
    }
}
