package unnamed

/** Asks the main screen (and the Mine sub-lists) to switch to the tab at [position]. */
class TabSwitchEvent(val position: Int)
