package unnamed

/** Told when a dialog closes. */
interface CloseListener {
    fun close()
}
