package unnamed

object Symbols {
    @JvmField
    val NULL = Symbol("NULL")
    @JvmField
    val UNINITIALIZED = Symbol("UNINITIALIZED")
    @JvmField
    val DONE = Symbol("DONE")

    fun markNull() {
    }

    fun markDone() {}
    fun markUninitialized() {}
}
