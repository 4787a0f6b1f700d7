package unnamed

/** The wallpaper kinds that action reports name. */
object ModeTag {
    fun dynamicType(): String = "dynamic"

    fun staticType(): String = "static"
}
