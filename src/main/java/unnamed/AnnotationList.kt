package unnamed

internal class AnnotationList(
    private val annotations: List<ArrayValueSource>
) : Internal {

    override fun isEmpty(): Boolean = annotations.isEmpty()

    override fun iterator(): Iterator<ArrayValueSource> = annotations.iterator()

    override fun toString(): String = annotations.toString()
}
