package unnamed

/** Told when the user confirms. */
interface ConfirmListener {
    fun onConfirm()
}
