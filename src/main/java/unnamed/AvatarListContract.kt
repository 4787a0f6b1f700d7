package unnamed

/** An avatar list page that follows the shared display mode (0 square corners, 1 round). */
interface AvatarListContract {
    fun setDisplayMode(mode: Int)
}
