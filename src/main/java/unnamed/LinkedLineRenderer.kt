package unnamed

import android.graphics.Canvas
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode

/** Draws the line through the cells of [path] (indexes into childViews), on to the touch point x, y. */
interface LinkedLineRenderer {
    fun draw(
        canvas: Canvas,
        path: List<Int>,
        childViews: List<LockCell>,
        x: Float,
        y: Float,
        highlighted: Boolean,
        mode: LockViewMode,
        progress: Int
    )
}
