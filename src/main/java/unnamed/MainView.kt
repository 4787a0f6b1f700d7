package unnamed

/** The main screen, as its tab manager sees it. */
interface MainView {
    fun onSelectedPage(position: Int)
}
