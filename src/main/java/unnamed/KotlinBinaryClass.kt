package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

data class KotlinBinaryClass(
    val nameResolver: NameResolver,
    val classProto: ProtoBuf.Class,
    val metadataVersion: MetadataVersion,
    val sourceElement: MetadataParams
) {
    override fun toString(): String =
        "ClassData(nameResolver=" + nameResolver + ", classProto=" + classProto +
            ", metadataVersion=" + metadataVersion + ", sourceElement=" + sourceElement + ")"
}
