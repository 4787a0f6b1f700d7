package unnamed

data class TagInfo(
    var tag: String = ""
) {
    override fun toString(): String {
        return StringBuilder().append(StringDecoder.encodedString01("")).append(this.tag).append(")").toString()
    }
}
