package unnamed

/** Asks the widget detail screen to preview a special effect. */
class EffectPreviewEvent(val effectId: String)
