package unnamed

/** Posted when a pet has been added to the desktop. */
class PetAddedEvent
