package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.components.TypeUsage
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility

data class JavaTypeAttributes(
        val howThisTypeIsUsed: TypeUsage,
        val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.INFLEXIBLE,
        val isForAnnotationParameter: Boolean = false,
        val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
        val defaultType: ActionSource? = null
) {
    fun withDefaultType(defaultType: ActionSource?) : JavaTypeAttributes =
        copy(this.howThisTypeIsUsed, this.flexibility, this.isForAnnotationParameter, this.visitedTypeParameters, defaultType)

    fun withTypeParameter(typeParameter: TypeParameterDescriptor) : JavaTypeAttributes =
        copy(this.howThisTypeIsUsed, this.flexibility, this.isForAnnotationParameter,
             this.visitedTypeParameters?.plus(typeParameter) ?: setOf(typeParameter))

    fun withFlexibility(flexibility: JavaTypeFlexibility) : JavaTypeAttributes =
        copy(this.howThisTypeIsUsed, flexibility, this.isForAnnotationParameter,
             this.visitedTypeParameters, this.defaultType)
}
