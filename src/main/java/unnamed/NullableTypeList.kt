package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class NullableTypeList(typeTable: ProtoBuf.TypeTable) {
    private val types: List<ProtoBuf.Type>

    init {
        var list = typeTable.typeList

        if (typeTable.hasFirstNullable()) {
            val firstNullable = typeTable.firstNullable

            list = typeTable.typeList.mapIndexed { i, type ->
                    if (i >= firstNullable) (type.toBuilder().setNullable(true)).build() else type
                }
        }

        types = list
    }

    fun getType(i: Int) = types[i]
}
