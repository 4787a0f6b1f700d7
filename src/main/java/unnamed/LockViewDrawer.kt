package unnamed

import android.graphics.Canvas
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode

interface LockViewDrawer {
    fun draw(canvas: Canvas, cell: LockCell, mode: LockViewMode, pointNum: Int)
}
