package unnamed

/** Posted when the charge animation voice is switched on or off. */
class VoiceSwitchEvent(val enabled: Boolean)
