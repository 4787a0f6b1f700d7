package unnamed

/** The app's name for Glide's transition that a target gets with a loaded resource. */
typealias ImageTransition<R> = com.bumptech.glide.request.transition.Transition<R>
