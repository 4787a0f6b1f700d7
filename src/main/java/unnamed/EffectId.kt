package unnamed

data class EffectId(val effectName: String) {
    override fun toString(): String = StringDecoder.decode("") + effectName + ")"
}
