package unnamed

/** A screen that a presenter drives; it names no members of its own. */
interface PresenterView
