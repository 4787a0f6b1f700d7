package unnamed

import org.json.JSONArray
import org.json.JSONObject

/** Indents a JSON text for the debug log; text that is not JSON comes back as it is. */
object LogFormatter {
    @JvmStatic
    fun format(text: String): String {
        val trimmed = text.trim()
        return try {
            when {
                trimmed.startsWith("{") -> JSONObject(trimmed).toString(2)
                trimmed.startsWith("[") -> JSONArray(trimmed).toString(2)
                else -> text
            }
        } catch (e: Exception) {
            text
        }
    }
}
