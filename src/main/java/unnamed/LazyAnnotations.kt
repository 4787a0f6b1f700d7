package unnamed

open class LazyAnnotations(storageManager: StorageManager, compute: () -> List<AnnotationDescriptor>) : Annotations {

    // 注解列表由 storageManager 惰性计算，首次访问时才求值
    private val annotations by storageManager.createLazyValue(compute)

    override fun isEmpty(): Boolean =
        annotations.isEmpty()

    override fun iterator(): Iterator<AnnotationDescriptor> =
        annotations.iterator()
}
