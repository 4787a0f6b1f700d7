package unnamed

/** Posted when the set-success recommend dialog shows. */
class DialogShowEvent
