package unnamed

/** The steps of an open that an [OpenRecord] names: the page entered, the open tapped, the open done. */
object OpenSource {
    fun getEnterSource(): String = "enter"

    fun getOpenSource(): String = "open"

    fun getOpenSuccessSource(): String = "open_success"
}
