package unnamed

/** Told what the ringtone page asks of the app. */
interface KuYinJsListener {
    fun close()

    fun onResult(result: String)
}
