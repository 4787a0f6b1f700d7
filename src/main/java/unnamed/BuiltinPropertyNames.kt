package unnamed

object BuiltinPropertyNames {
    val propertyMap: Map<FqName, Name> = mapOf(
        safeChild(BuiltinsHolderImpl.enumClassId, "name") to Name.identifier("name"),
        safeChild(BuiltinsHolderImpl.enumClassId, "ordinal") to Name.identifier("ordinal"),
        childFqName(BuiltinsHolderImpl.collectionFqName, "size") to Name.identifier("size"),
        childFqName(BuiltinsHolderImpl.mapFqName, "size") to Name.identifier("size"),
        safeChild(BuiltinsHolderImpl.arrayClassId, "length") to Name.identifier("length"),
        childFqName(BuiltinsHolderImpl.mapFqName, "keys") to Name.identifier("keySet"),
        childFqName(BuiltinsHolderImpl.mapFqName, "values") to Name.identifier("values"),
        childFqName(BuiltinsHolderImpl.mapFqName, "entries") to Name.identifier("entrySet")
    )

    val propertyKeys: Set<FqName> = propertyMap.keys
    val propertyNames: Set<Name> = propertyKeys.map { it.shortName() }.toSet()

    private val reverseLookup: Map<Name, List<Name>> =
        propertyMap.entries.groupBy({ it.value }) { it.key.shortName() }.mapValues { it.value.distinct() }

    fun namesFor(name1: Name): List<Name> = reverseLookup[name1].orEmpty()
}
