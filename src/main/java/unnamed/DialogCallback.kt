package unnamed

/** Told whether the user confirmed or cancelled a dialog. */
interface DialogCallback {
    fun onConfirm()
    fun onCancel()
}
