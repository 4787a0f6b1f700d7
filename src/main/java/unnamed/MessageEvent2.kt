package unnamed

/** Posted when the VIP purchase page finishes. */
class MessageEvent2
