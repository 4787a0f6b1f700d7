package unnamed

/** The app's name for Glide's target that loads into a view. */
typealias RequestTarget<T, Z> = com.bumptech.glide.request.target.ViewTarget<T, Z>
