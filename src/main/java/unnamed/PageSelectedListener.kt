package unnamed

/** A page of the main screen's pager that hears when it is selected. */
interface PageSelectedListener {
    fun onPageSelected(position: Int)
}
