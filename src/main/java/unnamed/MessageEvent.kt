package unnamed

/** Generic signal: listening screens pause or close when it arrives. */
class MessageEvent
