package unnamed

/** Told how setting a ringtone on the ringtone page ended. */
interface KuYinCallback {
    fun onLoaded()

    fun success()

    fun fail()
}
