package unnamed

internal class ReflectionContext private constructor(
    val moduleDescriptor: ModuleDescriptorImpl,
    val resolver: ClassResolver
) {
    val packageFragments: ModuleDescriptor get() = moduleDescriptor.toModuleDescriptor()

    companion object {
        fun create(classLoader: ClassLoader): ReflectionContext {
            val javaClassLoader = ClassLoaderFinder(classLoader)
            val components = ModuleFactory.createComponents(
                javaClassLoader,
                ClassLoaderFinder(Unit::class.java.classLoader),
                ClassFinder(classLoader),
                "runtime module for $classLoader",
                ErrorHandlers.DEFAULT,
                ModuleConfig.DEFAULT
            )
            val moduleDescriptor = components.moduleDescriptor.descriptor
            val deserializedDescriptorResolver = components.resolver
            val classResolver = ClassResolver(deserializedDescriptorResolver, javaClassLoader)
            return ReflectionContext(moduleDescriptor, classResolver)
        }
    }
}
