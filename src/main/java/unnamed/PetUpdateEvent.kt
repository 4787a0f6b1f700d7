package unnamed

/**
 * PetUpdateEvent 数据定义.
 */
data class PetUpdateEvent(var tag: Int = 0) {
    override fun toString(): String {
        return StringDecoder.encodedString01("") + tag + ")"
    }
}
