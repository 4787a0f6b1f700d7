@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.regex.Pattern

/** Converts this [java.util.regex.Pattern] instance to [Regex]. */
private inline fun Pattern.toRegex(): Regex = Regex(this)
