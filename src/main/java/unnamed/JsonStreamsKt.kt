package unnamed

import java.io.InputStream
import java.io.OutputStream

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.internal.WriteMode

@ExperimentalSerializationApi
public inline fun <reified T> JsonEncoderHost.decodeFromStream(stream: InputStream): T {
    return decodeFromStreamWithDeserializer(serializersModule.serializer(), stream)
}

@ExperimentalSerializationApi
public fun <T> JsonEncoderHost.encodeToStreamWithSerializer(serializer: SerializationStrategy<T>, value: T, stream: OutputStream) {
    val output = StreamWriter(stream)
    try {
        val encoder = StreamEncoder(output, this, WriteMode.OBJ, arrayOfNulls(WriteMode.values().size))
        encoder.encodeSerializableValue(serializer, value)
    } finally {
        output.close()
    }
}

@ExperimentalSerializationApi
public inline fun <reified T> JsonEncoderHost.encodeToStream(value: T, stream: OutputStream) {
    return encodeToStreamWithSerializer(serializersModule.serializer(), value, stream)
}

@ExperimentalSerializationApi
public fun <T> JsonEncoderHost.decodeFromStreamWithDeserializer(deserializer: DeserializationStrategy<T>, stream: InputStream): T {
    val reader = JsonStreamReader(stream)
    val decoder = StreamDecoder(this, WriteMode.OBJ, reader, deserializer.descriptor)
    val result = decoder.decodeSerializableValue(deserializer)
    reader.close()
    return result
}
