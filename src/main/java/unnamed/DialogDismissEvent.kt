package unnamed

/** Posted when a dialog over the detail screen is dismissed. */
class DialogDismissEvent
