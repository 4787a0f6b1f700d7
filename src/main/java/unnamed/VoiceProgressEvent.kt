package unnamed

data class VoiceProgressEvent(
   val voiceId: String,
   val progress: Int,
   val error: Boolean = false
) {
   override fun toString(): String =
      StringDecoder.decode("") + voiceId + StringDecoder.decode("") + progress +
            StringDecoder.decode("") + error + ")"
}
