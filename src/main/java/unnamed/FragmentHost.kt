package unnamed

/** A page that hosts sub-pages and follows which one shows. */
interface FragmentHost {
    fun onPositionChanged(position: Int)
}
