package unnamed

/** A switch that several pages share (the avatar lists' display mode): a tap on it reaches every page that listens. */
open class SwitchState {
    var state = 0
        private set
    private val listeners = ArrayList<(Int) -> Unit>()

    fun addListener(listener: (Int) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (Int) -> Unit) {
        listeners.remove(listener)
    }

    fun updateState(state: Int) {
        this.state = state
        listeners.toList().forEach { it(state) }
    }
}
