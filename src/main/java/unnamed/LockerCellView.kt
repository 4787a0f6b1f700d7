package unnamed

import android.graphics.Canvas
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode

/** Draws a cell of the text lock in one of the [com.dalritro.pipi.wallpaper.textlock.widget.TextLockStyle] codes. */
interface LockerCellView {
    fun drawCell(canvas: Canvas, cell: LockerCell, state: LockViewMode, style: Int)
}
