package unnamed

fun FqName.child(name: String): FqName {
    val fqName = this@child.child(Name.identifier(name))
    return fqName
}

fun BuiltinClassId.safeChild(name: String): FqName {
    val fqName = this@safeChild.child(Name.identifier(name)).toSafe()
    return fqName
}
