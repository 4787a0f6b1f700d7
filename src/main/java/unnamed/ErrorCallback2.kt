package unnamed

/** A view that shows when its data could not be loaded. */
interface ErrorCallback2 {
    fun showError()
}
