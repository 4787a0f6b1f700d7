package unnamed

fun KotlinClassFinder.findDescriptor(javaClass: JavaClass): KotlinClassSource? {
    val foundClass = findKotlinClass(javaClass)
    return foundClass?.source
}

fun KotlinClassFinder.findDescriptorByClassId(classId: ClassId): KotlinClassSource? {
    val foundClass = findKotlinClassByClassId(classId)
    return foundClass?.source
}
