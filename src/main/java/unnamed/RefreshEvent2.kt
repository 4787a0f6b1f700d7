package unnamed

/** Posted when a screen asks the main screen to show its insert ad again. */
class RefreshEvent2
