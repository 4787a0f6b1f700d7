package unnamed

/**
 * 错误的类型
 */
abstract class ErrorTypeSupport : ConstantValue2<Unit>(Unit/* Won't matter */) {

    override fun getValue(): Unit = throw UnsupportedOperationException()

    class ErrorType(private val message: String) : ErrorTypeSupport() {

        override fun toString() = message

        override fun getType(module: ModuleDescriptor): ActionSource = ErrorTypeFactory.createErrorType(message)
    }

    companion object {

        fun create(message: String): ErrorTypeSupport = ErrorType(message)
    }
}
