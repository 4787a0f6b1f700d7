package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ObjectSerializer

@PublishedApi
internal object UnitSerializer : KSerializer<Unit> {
    private val unitSerializer = ObjectSerializer("kotlin.Unit", Unit)
    override val descriptor: SerialDescriptor
        get() = unitSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Unit) = unitSerializer.serialize(encoder, value)
    override fun deserialize(decoder: Decoder) = unitSerializer.deserialize(decoder)
}
