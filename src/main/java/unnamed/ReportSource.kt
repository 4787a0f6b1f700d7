package unnamed

/** The actions that the gravity screens' [ReportEvent]s name, as [EventSource] has them. */
object ReportSource {
    /** The wallpaper was set. */
    fun source(): String = EventSource.sourceSet()

    /** The wallpaper was fetched for its preview. */
    fun fallbackSource(): String = EventSource.sourceDefault()
}
