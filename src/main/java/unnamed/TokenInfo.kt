package unnamed

/** The sign-in token the SDK was given, and when. */
class TokenInfo(val token: String?, val timeStamp: Long)
