package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

sealed class ProtoContainer private constructor(
    val nameResolver: NameResolver,
    val typeTable: NullableTypeList,
    val containerSource: MetadataParams?,
) {
    abstract val fqName: FqName

    class PackageContainer(
        override val fqName: FqName,
        nameResolver: NameResolver,
        typeTable: NullableTypeList,
        containerSource: MetadataParams?,
    ) : ProtoContainer(nameResolver, typeTable, containerSource)

    class ProtoClassContainer(
        val classProto: ProtoBuf.Class,
        nameResolver: NameResolver,
        typeTable: NullableTypeList,
        containerSource: MetadataParams?,
        val outerClass: ProtoClassContainer?
    ) : ProtoContainer(nameResolver, typeTable, containerSource) {
        override val fqName: FqName get() = classId.asSingleFqName()

        val classId: ClassId = NameResolverUtils.getClassId(nameResolver, classProto.fqName)

        val kind: ProtoBuf.Class.Kind =
            Flags.CLASS_KIND.get(classProto.flags)
                ?: ProtoBuf.Class.Kind.CLASS

        val isInner: Boolean =
            Flags.IS_INNER.get(classProto.flags)
    }

    override fun toString(): String {
        return "${this::class.java.simpleName}: $fqName"
    }
}
