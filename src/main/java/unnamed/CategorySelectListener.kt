package unnamed

/** Told which category the user picked from the category panel. */
interface CategorySelectListener {
    fun onSelect(position: Int)
}
