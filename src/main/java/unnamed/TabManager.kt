package unnamed

/** Holds the main screen that the tabs are shown in. */
class TabManager {
    private var view: MainView? = null

    fun bind(view: MainView) {
        this.view = view
    }
}
