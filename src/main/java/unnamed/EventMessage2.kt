package unnamed

data class EventMessage2(var type: Int = 0)
