package unnamed

/** A picture of a list, by its url. */
class ImageUrlItem(val imageUrl: String)
