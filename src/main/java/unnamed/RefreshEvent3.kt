package unnamed

/** Asks the Mine page to refresh. */
class RefreshEvent3
