package unnamed

/** Asks the Mine 3D list to reload. */
class MineRefreshEvent
