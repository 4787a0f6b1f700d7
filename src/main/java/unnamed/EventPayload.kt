package unnamed

/** What the SDK hands to the app on EventBus: where it came from and its data. */
data class EventPayload(val source: String?, val data: String?)
