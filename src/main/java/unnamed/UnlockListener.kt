package unnamed

/** Told by [UnlockTask] whether the theme of the wallpaper with the given id is ready. */
interface UnlockListener {
    fun onSuccess(unlockId: Int)

    fun onFailure(unlockId: Int)
}
