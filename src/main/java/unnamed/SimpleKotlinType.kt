package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

open class SimpleKotlinType @JvmOverloads constructor(
    private val typeConstructor: TypeConstructor,
    override val memberScope: MemberScope,
    override val arguments: List<TypeProjection> = emptyList(),
    override val isMarkedNullable: Boolean = false,
    private val presentableName: String = "???",
) : ActionSource() {
    override val annotations: Annotations get() = Annotations.EMPTY
    override val constructor: TypeConstructor get() = typeConstructor

    override fun toString(): String {
        val errorTypePresentation = "$constructor"
        val argumentsPart = if (arguments.isEmpty()) "" else arguments.joinToString(prefix = "<", postfix = ">")
        return "$errorTypePresentation$argumentsPart"
    }

    override fun makeNullableAsSpecified(newNullability: Boolean): ActionSource {
        return SimpleKotlinType(constructor, memberScope, arguments, newNullability)
    }

    override fun replaceAnnotations(newAnnotations: Annotations): ActionSource = this

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): SimpleKotlinType = this

    open fun getPresentableName(): String = presentableName
}
