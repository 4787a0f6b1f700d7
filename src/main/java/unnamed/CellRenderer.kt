package unnamed

import android.graphics.Canvas
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode

/** Draws the text of a cell of the text lock. */
interface CellRenderer {
    fun draw(canvas: Canvas, cell: LockCell, highlighted: Boolean, mode: LockViewMode, progress: Int)
}
