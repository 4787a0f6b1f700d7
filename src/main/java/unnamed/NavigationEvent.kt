package unnamed

data class NavigationEvent(
    var tag: String = "",
    var adStatus: Int = 0
    ) {
    override fun toString(): String {
        return StringBuilder().append(StringDecoder.encodedString01("")).append(this.tag).append(StringDecoder.encodedString01("")).append(this.adStatus).append(")").toString()
    }
}
