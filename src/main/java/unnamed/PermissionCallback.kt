package unnamed

/** Told when the user agrees to go on (for example to watch an ad for a wallpaper). */
fun interface PermissionCallback {
    fun onGranted()
}
