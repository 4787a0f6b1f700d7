package unnamed

/** The actions that a [ReportEvent] names. */
object EventSource {
    fun sourceLike(): String = "like"

    fun sourceSet(): String = "set"

    fun sourceDefault(): String = "download"
}
