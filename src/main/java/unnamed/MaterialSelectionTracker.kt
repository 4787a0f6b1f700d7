package unnamed

/** The material of the magic wallpaper that the user chose last, for the renderer to draw. */
object MaterialSelectionTracker {
    var materialNo: String? = null
        private set

    fun recordMaterial(materialNo: String) {
        this.materialNo = materialNo
    }
}
