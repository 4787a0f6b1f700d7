package unnamed

/**
 * One cell of the 3x3 text lock: its index (0-8, row by row), its column and row, its centre, its
 * radius and the text it shows.
 */
data class LockerCell(
    val index: Int,
    val column: Int,
    val row: Int,
    val x: Float,
    val y: Float,
    val radius: Float,
    var text: String = ""
) {
    fun centerX(): Float = x

    fun centerY(): Float = y

    fun radius(): Float = radius

    /** True when the point lies inside the cell's circle. */
    fun contains(px: Float, py: Float): Boolean = (px - x) * (px - x) + (py - y) * (py - y) <= radius * radius
}
