package unnamed

/** Buttons of a pay dialog: close, or go on to pay. */
interface PayListener {
    fun close()
    fun onPayClick()
}
