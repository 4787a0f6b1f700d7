package unnamed

/** The ids of the legacy widget kinds that are on the desktop, as `MyAppWidgetHelper` stores them. */
class SavedWidgetIds(private val ids: MutableSet<Int> = LinkedHashSet()) {
    fun getIds(): MutableSet<Int> = ids
}
