package unnamed

data class FromPage(var fromPageDes: String) {
    override fun toString(): String =
        StringDecoder.s("") + fromPageDes + ")"
}
