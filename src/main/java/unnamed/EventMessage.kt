package unnamed

/** An SDK message posted on EventBus; type 0 carries a [EventPayload]. */
data class EventMessage(val type: Int, val payload: EventPayload?)
