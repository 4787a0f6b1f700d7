package unnamed

data class AppEvent(var tag: Int = 0)
