package unnamed

/** Posted when the lock state of wallpapers changes, so that open detail lists redraw their locks. */
class RefreshEvent
