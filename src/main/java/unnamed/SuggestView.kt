package unnamed

/** The feedback page, told when its feedback was taken: the [ConfigListener] it implements. */
typealias SuggestView = ConfigListener
