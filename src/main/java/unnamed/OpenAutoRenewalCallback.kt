package unnamed

/** Called when the user chooses to open auto-renewal. */
interface OpenAutoRenewalCallback {
    fun onOpen()
}
