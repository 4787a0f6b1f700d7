package unnamed

/** The cell view's name for the text lock's stroke style. */
typealias LockerModel = StrokeStyle
