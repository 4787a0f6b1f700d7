package unnamed

/** The app's name for Glide's target that takes a loaded resource in a callback. */
@Suppress("DEPRECATION")
typealias BitmapTarget<T> = com.bumptech.glide.request.target.SimpleTarget<T>
