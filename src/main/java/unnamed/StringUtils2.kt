package unnamed

/** Null-safe string comparisons used across the app. */
object StringUtils2 {

    fun contains(text: String?, part: String?): Boolean =
        text != null && part != null && text.contains(part)

    fun equals(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)

    fun isSameString(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)

    fun isServiceMatch(componentName: String?, service: String?, ignoreCase: Boolean): Boolean =
        componentName.equals(service, ignoreCase)

    fun replace(text: String, oldValue: String, newValue: String, ignoreCase: Boolean): String =
        text.replace(oldValue, newValue, ignoreCase)
}
