package unnamed

/** The wallpaper kind that the gravity screens' action reports name (compare [ModeTag]). */
object ReportChannel {
    fun channel(): String = "gravity"
}
