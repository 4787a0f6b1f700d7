package unnamed

import android.graphics.Canvas
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode

/** Draws a cell of the text lock that the line passes through. */
interface HitCellRenderer {
    fun draw(canvas: Canvas, cell: LockCell, highlighted: Boolean, mode: LockViewMode, progress: Int)
}
