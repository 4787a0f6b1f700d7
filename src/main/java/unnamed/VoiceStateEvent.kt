package unnamed

/** Play state of a desktop voice: 3 playing, 4 stopped. */
class VoiceStateEvent(val voiceId: String?, val state: Int)
