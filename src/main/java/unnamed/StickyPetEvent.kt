package unnamed

/** Sticky signal that the pet list changed, delivered to the pet page when it registers. */
class StickyPetEvent
