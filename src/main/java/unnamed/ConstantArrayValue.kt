package unnamed

class ConstantArrayValue(value: ArrayValueSource) :
    ConstantValue2<ArrayValueSource>(value) {
    override fun getType(module: ModuleDescriptor): ActionItem {
        return value.type
    }
}
