package unnamed

interface Annotated : Annotatable {

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor2? {
        return annotations.firstOrNull { it.classId?.asSingleFqName() == fqName }
    }
}
