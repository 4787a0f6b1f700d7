package com.dalritro.pipi.wallpaper.textlock.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.textlock.base.DefaultLockerCellTextView
import com.dalritro.pipi.wallpaper.textlock.base.DefaultLockerHitCellView
import com.dalritro.pipi.wallpaper.textlock.base.DefaultLockerLinkedLineView
import com.dalritro.pipi.wallpaper.textlock.base.DefaultLockerNormalCellView
import com.dalritro.pipi.wallpaper.textlock.dialog.EditText4LockDialog
import com.dalritro.pipi.wallpaper.textlock.utils.CellFactory
import com.lxj.xpopup.XPopup
import unnamed.LockerCell
import unnamed.StrokeStyle

/**
 * The text lock: nine cells, each with a text of the user's. In [LockViewMode.INPUT_TEXT] a tap on a
 * cell edits its text; in [LockViewMode.DRAW_LINE] the user draws a line through the cells twice to
 * set the pattern; in [LockViewMode.UNLOCK] a drawn line is checked against the saved pattern. Each
 * outcome goes to the listener as a [LockViewState].
 */
class TextLockerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    var curMode: LockViewMode = LockViewMode.INPUT_TEXT
        private set

    private var listener: ((LockViewState) -> Unit)? = null
    private var cells: List<LockerCell> = emptyList()
    private val path = ArrayList<Int>()
    private var firstPattern: List<Int>? = null
    private var error = false
    private var touchX = 0f
    private var touchY = 0f

    private val style = StrokeStyle(Color.WHITE, Color.WHITE, Color.WHITE, Color.RED, 4f)
    private val normalCell by lazy { DefaultLockerNormalCellView(style) }
    private val hitCell by lazy { DefaultLockerHitCellView(style) }
    private val cellText by lazy { DefaultLockerCellTextView(style) }
    private val linkedLine by lazy { DefaultLockerLinkedLineView(style) }

    fun setLockViewStateChangeListener(listener: (LockViewState) -> Unit) {
        this.listener = listener
    }

    fun setMode(mode: LockViewMode) {
        curMode = mode
        if (mode == LockViewMode.DRAW_LINE) firstPattern = null
        clearPath()
    }

    /** Reads the cells' texts again and clears the line. */
    fun reset() {
        cells = CellFactory.createCells(width, height, paddingLeft, paddingRight, paddingTop, paddingBottom)
        clearPath()
    }

    private fun clearPath() {
        path.clear()
        error = false
        touchX = 0f
        touchY = 0f
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        reset()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val code = if (curMode == LockViewMode.INPUT_TEXT) TextLockStyle.RESET.code else TextLockStyle.NORMAL.code
        cells.forEach { cell ->
            normalCell.drawCell(canvas, cell, curMode, code)
            if (cell.index in path) hitCell.draw(canvas, cell, !error, curMode, code)
            cellText.draw(canvas, cell, false, curMode, code)
        }
        linkedLine.draw(canvas, path, cells, touchX, touchY, !error, curMode, code)
    }

    private fun cellAt(x: Float, y: Float): LockerCell? = cells.firstOrNull { it.contains(x, y) }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (curMode) {
            LockViewMode.CLOSE -> return false
            LockViewMode.INPUT_TEXT -> {
                if (event.action == MotionEvent.ACTION_UP) cellAt(event.x, event.y)?.let { editText(it) }
                return true
            }
            else -> drawLine(event)
        }
        return true
    }

    private fun editText(cell: LockerCell) {
        listener?.invoke(LockViewState.CLICK_TEXT_CELL)
        XPopup.Builder(context).asCustom(EditText4LockDialog(context) { text ->
            CellFactory.setText(cell.index, text)
            cell.text = text
            invalidate()
            listener?.invoke(LockViewState.CELL_TEXT_CHANGE)
        }).show()
    }

    private fun drawLine(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                clearPath()
                hit(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> hit(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                if (path.isNotEmpty()) finishLine(ArrayList(path))
                touchX = 0f
                touchY = 0f
                invalidate()
            }
        }
    }

    private fun hit(x: Float, y: Float) {
        touchX = x
        touchY = y
        cellAt(x, y)?.let { if (it.index !in path) path.add(it.index) }
        invalidate()
    }

    private fun finishLine(line: List<Int>) {
        if (curMode == LockViewMode.UNLOCK) {
            error = line != savedPattern()
            listener?.invoke(if (error) LockViewState.ERROR_UNLOCK else LockViewState.FINISH_UNLOCK)
            return
        }
        val first = firstPattern
        when {
            first == null -> {
                firstPattern = line
                listener?.invoke(LockViewState.FINISH_DRAW_LINE_FOR_FIRST)
            }
            first == line -> {
                savePattern(line)
                listener?.invoke(LockViewState.FINISH_DRAW_LINE_FOR_SECOND)
            }
            else -> {
                error = true
                listener?.invoke(LockViewState.ERROR_DRAW_LINE_FOR_SECOND)
            }
        }
    }

    companion object {
        private const val KEY_PATTERN = "text_lock_pattern"

        /** The pattern that unlocks, as cell indexes in order; empty while none is set. */
        fun savedPattern(): List<Int> =
            SPUtils.getInstance().getString(KEY_PATTERN).split(',').filter { it.isNotEmpty() }.map { it.toInt() }

        private fun savePattern(line: List<Int>) {
            SPUtils.getInstance().put(KEY_PATTERN, line.joinToString(","))
        }
    }
}
