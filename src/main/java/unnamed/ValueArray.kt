package unnamed

class ValueArray(name: Name?, values: Array<Any?>) : ArgumentValue(name), ArrayArgument {
    private val values = values
    override fun getValueList(): List<ArgumentValue> {
        return values.map { ArgumentValue.create(it!!, null) }
    }
}
