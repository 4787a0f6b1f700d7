package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class DeserializedConstructorDescriptor(
    containingDeclaration: ClassDescriptor,
    original: CallableDescriptor?,
    annotations: Annotations,
    isPrimary: Boolean,
    kind: CallableMemberDescriptor.Kind,
    override val proto: ProtoBuf.Constructor,
    override val nameResolver: NameResolver,
    override val typeTable: NullableTypeList,
    val versionRequirementTable: VersionRequirementTable,
    override val containerSource: NamedItem?,
    source: MetadataParams? = null
) : BaseCallableMemberDescriptor(
    containingDeclaration,
    original,
    annotations,
    isPrimary,
    kind,
    source ?: MetadataParams.NO_SOURCE
), ConstructorInfo {

    override fun isExternal(): Boolean = false

    override fun isInline(): Boolean = false

    override fun isSuspend(): Boolean = false

    override fun isExpect(): Boolean = false

    override fun createSubstitutedCopy(
        newOwner: ItemSource,
        original: FunctionDescriptor?,
        kind: CallableMemberDescriptor.Kind,
        newName: MemberId?,
        annotations: Annotations,
        source: MetadataParams
    ): DeserializedConstructorDescriptor {
        return DeserializedConstructorDescriptor(
            newOwner as ClassDescriptor,
            original as CallableDescriptor?,
            annotations,
            isPrimary,
            kind,
            proto,
            nameResolver,
            typeTable,
            versionRequirementTable,
            containerSource,
            source
        ).apply {
            initialize(this@DeserializedConstructorDescriptor.typeParameters())
        }
    }
}
