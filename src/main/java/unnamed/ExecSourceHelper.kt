package unnamed

/** The page that the screen showing now was opened from, as reports name it. */
object ExecSourceHelper {
    fun getSource(): String = IntentExtras.extrasOf(AppContextHolder.getCurrentActivity()).info
}
