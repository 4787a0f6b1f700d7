package unnamed

/** Hears the age chosen in the age dialog; null when the dialog closed without one. */
interface SelectionListener {
    fun onSelected(value: String?)
}
