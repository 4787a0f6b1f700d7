package unnamed

/** Generic signal to the home and magic tabs. */
class MessageEvent3
