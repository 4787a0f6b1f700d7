package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

internal abstract class JavaTypeWrapper : AdNode {
    abstract val rawType: Type

    companion object {
        fun create(type: Type): JavaTypeWrapper =
            when {
                type is Class<*> && type.isPrimitive -> PrimitiveTypeWrapper(type)

                type is GenericArrayType || (type is Class<*> && type.isArray) ->
                    ArrayTypeWrapper(type)

                type is WildcardType -> WildcardTypeWrapper(type)

                else -> ClassTypeWrapper(type)
            }
    }

    override fun equals(other: Any?): Boolean = other is JavaTypeWrapper && rawType == other.rawType

    override fun hashCode() = rawType.hashCode()

    override fun toString() = "${this.javaClass.name}: $rawType"
}
