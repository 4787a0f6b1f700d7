package unnamed

/** Hears how the app's authorization at launch ends: onSuccess, or onState with the state reached instead. */
interface AuthListener {
    fun onSuccess()
    fun onState(code: Int)
}
