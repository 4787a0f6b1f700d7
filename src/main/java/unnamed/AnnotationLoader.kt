package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind

/**
 * 注解加载器：从 protobuf 消息中解析 Kotlin 注解和常量值。
 *
 * 实现 AnnotationAndConstantLoader 接口，负责将序列化的注解数据
 * 反序列化为描述符对象。
 */
class AnnotationLoader(
    module: ModuleDescriptor,
    notFoundClasses: NotFoundClasses,
    private val protocol: AnnotationProtocol
) : AnnotationAndConstantLoader<AnnotationDescriptor, ConstantValue2<*>> {

    private val annotationDeserializer = AnnotationDeserializer(module, notFoundClasses)

    override fun loadTypeAnnotations(proto: ProtoBuf.Type, nameResolver: NameTable): List<AnnotationDescriptor> {
        val annotations = proto.getExtension(protocol.typeAnnotation) ?: emptyList()

        return annotations.map { annotation ->
            annotationDeserializer.deserializeAnnotation(annotation, nameResolver)
        }
    }

    override fun loadTypeParameterAnnotations(
        proto: ProtoBuf.TypeParameter,
        nameResolver: NameTable
    ): List<AnnotationDescriptor> {
        val annotations = proto.getExtension(protocol.typeParameterAnnotation) ?: emptyList()

        return annotations.map { annotation ->
            annotationDeserializer.deserializeAnnotation(annotation, nameResolver)
        }
    }

    override fun loadClassAnnotations(container: ProtoContainer.ClassContainer): List<AnnotationDescriptor> {
        val annotations = container.classProto.getExtension(protocol.classAnnotation) ?: emptyList()

        return annotations.map { annotation ->
            annotationDeserializer.deserializeAnnotation(annotation, container.nameResolver)
        }
    }

    override fun loadExtensionReceiverParameterAnnotations(
        container: ProtoContainer,
        proto: MessageLite,
        kind: AnnotatedCallableKind
    ): List<AnnotationDescriptor> {
        return emptyList()
    }

    /**
     * 根据 protobuf 消息类型加载注解
     */
    override fun loadCallableAnnotations(
        container: ProtoContainer,
        proto: MessageLite,
        kind: AnnotatedCallableKind
    ): List<AnnotationDescriptor> {
        val annotations = when (proto) {
            is ProtoBuf.Constructor ->
                proto.getExtension(protocol.constructorAnnotation)

            is ProtoBuf.Function ->
                proto.getExtension(protocol.functionAnnotation)

            is ProtoBuf.Property ->
                when (kind) {
                    AnnotatedCallableKind.PROPERTY ->
                        proto.getExtension(protocol.propertyAnnotation)

                    AnnotatedCallableKind.PROPERTY_GETTER ->
                        proto.getExtension(protocol.propertyGetterAnnotation)

                    AnnotatedCallableKind.PROPERTY_SETTER ->
                        proto.getExtension(protocol.propertySetterAnnotation)

                    else -> error("Unsupported callable kind with property proto")
                }

            else -> error("Unknown message: $proto")
        } ?: emptyList()

        return annotations.map { annotation ->
            annotationDeserializer.deserializeAnnotation(annotation, container.nameResolver)
        }
    }

    override fun loadPropertyBackingFieldAnnotations(
        container: ProtoContainer,
        proto: ProtoBuf.Property
    ): List<AnnotationDescriptor> {
        return emptyList()
    }

    override fun loadPropertyDelegateFieldAnnotations(
        container: ProtoContainer,
        proto: ProtoBuf.Property
    ): List<AnnotationDescriptor> {
        return emptyList()
    }

    override fun loadPropertyConstant(
        container: ProtoContainer,
        proto: ProtoBuf.Property,
        expectedType: KotlinKotlinType
    ): ConstantValue2<*>? {
        val value = ProtoValueResolver.resolve(proto, protocol.compileTimeValue)

        return value?.let { annotationDeserializer.resolveConstantValue(expectedType, it, container.nameResolver) }
    }

    override fun loadEnumEntryAnnotations(
        container: ProtoContainer,
        proto: ProtoBuf.EnumEntry
    ): List<AnnotationDescriptor> {
        val annotations = proto.getExtension(protocol.enumEntryAnnotation) ?: emptyList()

        return annotations.map { annotation ->
            annotationDeserializer.deserializeAnnotation(annotation, container.nameResolver)
        }
    }

    override fun loadValueParameterAnnotations(
        container: ProtoContainer,
        callableProto: MessageLite,
        kind: AnnotatedCallableKind,
        parameterIndex: Int,
        proto: ProtoBuf.ValueParameter
    ): List<AnnotationDescriptor> {
        val annotations = proto.getExtension(protocol.parameterAnnotation) ?: emptyList()

        return annotations.map { annotation ->
            annotationDeserializer.deserializeAnnotation(annotation, container.nameResolver)
        }
    }
}
