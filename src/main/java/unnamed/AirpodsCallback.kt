package unnamed

/** Receives the earphone pop-up styles and the go-ahead to set one. */
interface AirpodsCallback {
    fun onAirpodsLoaded(items: ArrayList<AirpodsItem>)

    /** The user may go on with the action [actionType]. */
    fun onAction(actionType: Int)

    fun onError(code: Int)
}
