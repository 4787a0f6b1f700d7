package unnamed

import kotlin.DeprecationLevel
import kotlinx.serialization.KSerializer

@Deprecated("Inserted into generated code and should not be used directly", level = DeprecationLevel.HIDDEN)
interface GenericSerializerFactory {
    fun createSerializer(vararg typeParamsSerializers: KSerializer<*>): KSerializer<*>
}
